// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl;

public class g1_2 {
    public static void b(g1_2 target, h1_2 arg, androidx.browser.customtabs.CustomTabsSession session) {}
    public static void a(g1_2 target, java.util.List<?> arg, androidx.browser.customtabs.CustomTabsSession session) {}
}
