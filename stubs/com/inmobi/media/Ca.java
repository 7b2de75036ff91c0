// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Ca {
    public static Object a(Ca ca, Nf nf, pi p) { return null; }
    public static Object a(Ca ca, Ve ve) { return null; }
    public static void a(pi p, Ca ca, String text) {}
}
