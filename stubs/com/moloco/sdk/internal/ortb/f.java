// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb;

public class f {
    public static Object a(com.moloco.sdk.internal.ortb.model.y response) { return null; }
}
