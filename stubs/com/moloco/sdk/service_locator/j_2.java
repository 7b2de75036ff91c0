// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.service_locator;

public class j_2 {
    public static Object b() { return null; }
}
