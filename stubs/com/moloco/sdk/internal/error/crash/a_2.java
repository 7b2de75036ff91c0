// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.error.crash;

public class a_2 implements Thread.UncaughtExceptionHandler {
    public a_2(b_2 handler, int kind) {}
    public void uncaughtException(Thread thread, Throwable error) {}
}
