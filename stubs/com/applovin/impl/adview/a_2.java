// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl.adview;

public class a_2 {
    public static void n(a_2 target, String first, String second) {}
}
