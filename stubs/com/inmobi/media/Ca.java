// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

/**
 * Every method ignores its arguments: the void ones do nothing and the others return null.
 */
public class Ca {
    public static Object a(Ca ca, Nf nf, pi p) { return null; }
    public static Object a(Ca ca, Ve ve) { return null; }
    public static void a(pi p, Ca ca, String text) {}
    public static void a(Ca ca) {}
    public static void b(Ca ca) {}
    public static void c(Ca ca) {}
    public static void a(Ca ca, String text) {}
    public static void b(Ca ca, String text) {}
    public static void c(Ca ca, String text) {}
    public static void a(Ca ca, boolean flag, String text) {}
    public static void b(Ca ca, boolean flag, String text) {}
    public static void a(Ca ca, String first, String second) {}
    public static void b(Ca ca, String first, String second) {}
    public static void c(Ca ca, String first, String second) {}
    public static void d(Ca ca, String first, String second) {}
    public static void e(Ca ca, String first, String second) {}
    public static void f(Ca ca, String first, String second) {}
}
