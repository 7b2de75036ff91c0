// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm;

public class f {
    public f(String name) {}
    public void a(String key, String value) {}
}
