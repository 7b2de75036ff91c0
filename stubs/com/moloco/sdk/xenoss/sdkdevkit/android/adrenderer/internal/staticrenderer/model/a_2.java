// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

public class a_2 {
    public a_2(int x, int y, int height, int width, int clickX, int clickY) {}
}
