// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {}
}
