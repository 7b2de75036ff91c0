// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class b1_2 {
    public b1_2(Object a, String backgroundColor, String textColor, int d, int e) {}
}
