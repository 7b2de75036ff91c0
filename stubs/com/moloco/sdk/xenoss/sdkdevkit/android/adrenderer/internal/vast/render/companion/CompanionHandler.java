// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class CompanionHandler {
    public kotlinx.coroutines.flow.StateFlow state;
    public CompanionHandler(kotlinx.coroutines.CoroutineScope scope, int index) {}
    public void reset() {}
}
