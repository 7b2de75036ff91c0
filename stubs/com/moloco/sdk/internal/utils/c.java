// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.utils;

public class c {
    public long a;
    public long b;
    public c(long available, long total) {}
}
