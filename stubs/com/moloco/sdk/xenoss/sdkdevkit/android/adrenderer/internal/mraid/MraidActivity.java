// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class MraidActivity extends android.app.Activity {
    public static kotlinx.coroutines.flow.MutableSharedFlow<Object> mraidEvents;
    public boolean isCompleted;
}
