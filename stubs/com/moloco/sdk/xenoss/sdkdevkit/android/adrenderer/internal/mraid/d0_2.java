// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class d0_2 {
    public kotlinx.coroutines.flow.Flow<Boolean> f;
    public kotlinx.coroutines.flow.MutableStateFlow<Object> i;
    public d0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e renderer, android.content.Context context, kotlinx.coroutines.CoroutineScope scope) {}
}
