// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class a2_2 {
    public static Object a(a2_2 a, e6_2 e) { return null; }
    public static void a(a2_2 a) {}
    public static void b(a2_2 a) {}
    public static void c(a2_2 a) {}
    public static void d(a2_2 a) {}
    public static void f(a2_2 a) {}
}
