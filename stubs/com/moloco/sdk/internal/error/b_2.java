// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.error;

public class b_2 {
    public void a(String name, a_2 params) {}
}
