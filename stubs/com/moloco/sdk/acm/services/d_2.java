// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.services;

public class d_2 {
    public static Object a;
    public static java.util.List<Object> b;
    public static void b(String tag, String msg) {}
    public static void f(String key) {}
    public static void g(String tag, String msg) {}
    public static void c(String tag, String msg) {}
}
