// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Z5 {
    public static Object a(Z5 z5, org.json.JSONObject json) { return null; }
    public static Object a(Z5 z5, String url, java.util.Map headers) { return null; }
}
