// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class z0 {
    public z0(Object a, Object b, Object c, Object d, y0 metrics, Object f, Object g) {}
}
