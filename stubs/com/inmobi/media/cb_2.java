// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class cb_2 {
    public static Object a(cb_2 cb, String url, java.util.Map headers) { return null; }
}
