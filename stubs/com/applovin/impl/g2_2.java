// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl;

public class g2_2 {
    public static void b(g2_2 target, f2_2 arg, java.util.List<?> list) {}
}
