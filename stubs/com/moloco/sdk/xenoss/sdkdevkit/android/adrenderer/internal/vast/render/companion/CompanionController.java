// Compile-only stand-in for Moloco SDK internals: only the members the code names.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public interface CompanionController {
    kotlinx.coroutines.flow.StateFlow companionState();
    void reset();
}
