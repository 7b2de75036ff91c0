// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class t0_2 extends android.view.View {
    public t0_2(android.content.Context context) { super(context); }
}
