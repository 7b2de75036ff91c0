/*
 * Decides whether a failed request should be retried, using only the thrown exception.
 * Timeout-type failures follow the retryOnTimeout setting.
 */
package app.http;

import app.auth.spi.Provider2;
import app.errors.CauseUnwrapper;
import app.functions.TriFunction;
import app.network.ConnectTimeoutError;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public final class RetryPredicate implements TriFunction {
    public final boolean retryOnTimeout;

    public RetryPredicate(boolean z) {
        this.retryOnTimeout = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first two arguments are ignored.
        Throwable th = (Throwable) obj3;
        Provider2 timeoutLogger = TimeoutPlugin.logger;
        // The timeout test looks at the unwrapped cause, but the cancellation test uses the
        // original throwable. A plain IOException gives true, and a SocketTimeoutException with
        // retryOnTimeout false gives false.
        Throwable cause = CauseUnwrapper.unwrap(th);
        // Timeouts retry only when configured; other failures retry unless cancelled
        return !(cause instanceof RequestTimeoutException) && !(cause instanceof ConnectTimeoutError) && !(cause instanceof SocketTimeoutException)
                ? !(th instanceof CancellationException) : this.retryOnTimeout;
    }
}
