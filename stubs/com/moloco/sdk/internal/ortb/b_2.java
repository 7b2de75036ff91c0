// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb;

public class b_2 {
    public b_2(java.util.List<String> missingFields) {}
}
