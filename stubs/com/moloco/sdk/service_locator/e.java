// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.service_locator;

public class e {
    public static e b() { return null; }
    public com.moloco.sdk.internal.services.a0_2 a() { return null; }
}
