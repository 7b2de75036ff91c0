/*
 * Mutable settings object whose constructor fills in every default: retry options, request and
 * status hooks, a retry predicate, a retry limit of three, and a handler wrapping a function bound
 * to this config.
 */
package app.http;

import ads.bridge.BiFunctionDispatcher;
import ads.bridge.FunctionDispatcher;
import app.functions.BinaryAction;

public final class PluginConfig {
    public final RetryOptions options = new RetryOptions(2, null);
    public BinaryAction onRequest;
    public MixedTriFunction statusCheck;
    public FunctionDispatcher handler;
    public RetryPredicate retryPredicate;
    public int maxRetries;

    public PluginConfig() {
        this.onRequest = new BiFunctionDispatcher(4);
        // Kind 0, so responses with status 500 to 599 count as failures.
        this.statusCheck = new MixedTriFunction(0);
        // false means timeout-type failures are not retried; other non-cancellation errors still
        // are.
        this.retryPredicate = new RetryPredicate(false);
        this.maxRetries = 3;
        // Receives this config instance itself, and is then wrapped as the handler.
        BiFunctionDispatcher delayFunction = new BiFunctionDispatcher(this, 5);
        this.handler = new FunctionDispatcher(delayFunction, 2);
    }
}
