// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class U5 {
    public static Object a(U5 u5, org.json.JSONObject json) { return null; }
}
