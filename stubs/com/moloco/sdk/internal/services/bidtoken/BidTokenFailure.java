// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.services.bidtoken;

public class BidTokenFailure {
    public static void log(String message) {}
    public Object fetchToken(com.moloco.sdk.acm.recorder.MetricsTimer timer, Object config, boolean first, boolean second, kotlin.coroutines.Continuation<?> completion) { return null; }
}
