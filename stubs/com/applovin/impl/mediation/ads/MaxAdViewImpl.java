// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void l(MaxAdViewImpl target, a_2.a_3 arg, com.applovin.impl.i_2 other) {}
}
