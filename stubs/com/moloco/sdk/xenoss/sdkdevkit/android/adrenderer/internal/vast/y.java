// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class y {
    public static void g(n1_2 tracker, java.util.List<String> urls, Object error, int flags) {}
}
