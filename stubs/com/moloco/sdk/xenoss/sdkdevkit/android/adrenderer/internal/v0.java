// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class v0 {
    public static Object a;
    public static com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2 a(Object creative) { return null; }
}
