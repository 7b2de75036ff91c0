// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class l1_2 {
    public static void a(l1_2 target, kotlin.jvm.functions.Function0<?> first, kotlin.jvm.functions.Function1<?, ?> second) {}
    public static void a(l1_2 target, pi arg, String text) {}
    public static Object a(l1_2 target) { return null; }
    public static void b(l1_2 target) {}
    public static void c(l1_2 target) {}
    public static Object d(l1_2 target) { return null; }
    public static Object e(l1_2 target) { return null; }
}
