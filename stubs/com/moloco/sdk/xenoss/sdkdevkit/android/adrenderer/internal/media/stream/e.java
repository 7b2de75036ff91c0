// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class e extends g_2 {
    public java.io.File a;
    public h.Progress b;
    public e() {}
    public e(java.io.File file, f progress) { this.a = file; }
}
