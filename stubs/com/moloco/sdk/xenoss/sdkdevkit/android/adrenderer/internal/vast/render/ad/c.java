// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class c implements e {
    public static final c a = new c();
    public static final c b = new c();
    public static final c c = new c();
    public static final c d = new c();
    public static final c e = new c();
    public static final c f = new c();
    public static final c g = new c();
    public static final c h = new c();
}
