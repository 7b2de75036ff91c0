// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class w_2 {
    public kotlinx.coroutines.flow.Flow<Object> a(android.view.View view) { return null; }
}
