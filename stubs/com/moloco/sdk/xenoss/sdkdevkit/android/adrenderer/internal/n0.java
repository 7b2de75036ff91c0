// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class n0 {
    public Creative c;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2 g;
    public static class Creative { public Object a; }
}
