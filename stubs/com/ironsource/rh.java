// Compile-only stand-in for R8-merged helpers filed under the ironSource package: only the members the code names, with empty bodies.
package com.ironsource;

public class rh {
    public static String a(int state) { return null; }
    public static String w(Object network) { return null; }
    public static com.moloco.sdk.acm.f g(String name, String key, String value) { return null; }
}
