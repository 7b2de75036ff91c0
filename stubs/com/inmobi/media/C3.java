// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class C3 {
    public static void a(C3 target, android.view.ViewGroup parent, Mo arg) {}
}
