// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk;

public class p2_2 {
    public static Builder e() { return null; }
    public static class Builder { public void c(String name) {} public void a(Object tags) {} public void b(long value) {} public p2_2 build() { return null; } }
}
