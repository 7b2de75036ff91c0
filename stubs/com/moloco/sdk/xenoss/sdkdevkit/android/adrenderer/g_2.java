// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface g_2 {
    void a();
    void a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c error);
    void i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2 error);
}
