// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl;

public class a1_2 {
    public static void b(a1_2 target, w0 arg, android.app.Activity activity) {}
}
