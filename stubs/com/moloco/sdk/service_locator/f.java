// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.service_locator;

public class f {
    public f(int kind) {}
}
