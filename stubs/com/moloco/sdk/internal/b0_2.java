// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal;

public class b0_2 {
    public void a(String url, long timestamp, Object error) {}
}
