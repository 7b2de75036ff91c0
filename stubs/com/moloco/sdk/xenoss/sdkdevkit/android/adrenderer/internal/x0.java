// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class x0 {
    public Object a;
    public String b;
    public y0 c;
    public x0(Object a, Object b, y0 metrics) {}
}
