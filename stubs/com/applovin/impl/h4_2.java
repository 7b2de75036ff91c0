// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl;

public class h4_2 {
    public static void d(h4_2 target, String arg, Runnable runnable) {}
    public static void a(h4_2 target, android.view.View view, java.util.List<?> list) {}
}
