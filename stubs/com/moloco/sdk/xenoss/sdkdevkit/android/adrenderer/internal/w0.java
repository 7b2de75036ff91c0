// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class w0 {
    public w0(Object windowSize, Object clickthroughUrl, Object trackingEvents, Object creativeId, Object auctionId,
            Object packageName, z0 banner, x0 title, b1_2 style) {}
}
