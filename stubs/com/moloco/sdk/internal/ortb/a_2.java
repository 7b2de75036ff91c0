// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb;

public class a_2 {
    public a_2(Throwable cause) {}
}
