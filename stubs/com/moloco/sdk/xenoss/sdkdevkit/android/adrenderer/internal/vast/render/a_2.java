// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class a_2 {
    public Storage a;
    public Object b, c, d;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdData e;
    public static class Storage { public java.io.File b; public CompanionData g; public Events f; }
    public static class Events { public Object n; }
}
