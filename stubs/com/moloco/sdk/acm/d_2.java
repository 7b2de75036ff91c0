// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm;

public class d_2 {
    public static d_2 a;
    public static void a(f event) {}
}
