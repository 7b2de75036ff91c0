// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class qa_2 {
    public static Object a(qa_2 q, e6_2 e) { return null; }
    public static void a(qa_2 q, g1_2 g, android.content.Context context) {}
    public static void a(qa_2 q, pi p, android.content.Context context) {}
    public static void a(qa_2 q) {}
    public static void b(qa_2 q) {}
    public static void c(qa_2 q) {}
    public static void e(qa_2 q) {}
}
