// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class k_2 {
    public Object e;
    public Object f;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1_2 k;
    public Events j;
    public static class Events { public java.util.List<Object> a = new java.util.ArrayList<>(); public void a(com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 event) {} }
}
