// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class w0 {
    public Object a, b, c, d, e, f;
    public z0 g;
    public x0 h;
    public b1_2 i;
    public w0(Object windowSize, Object clickthroughUrl, Object trackingEvents, Object creativeId, Object auctionId,
            Object packageName, z0 banner, x0 title, b1_2 style) {}
}
