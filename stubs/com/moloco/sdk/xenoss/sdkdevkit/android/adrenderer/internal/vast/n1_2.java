// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class n1_2 {
    public void a(java.util.List urls, Object error, Integer position, String sessionId) {}
}
