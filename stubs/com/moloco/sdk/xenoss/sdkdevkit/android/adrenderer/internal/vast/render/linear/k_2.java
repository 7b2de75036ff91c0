// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class k_2 {
    public Object e;
    public Object f;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1_2 k;
}
