// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.error;

public class a_2 {
    public a_2(String mtid) {}
}
