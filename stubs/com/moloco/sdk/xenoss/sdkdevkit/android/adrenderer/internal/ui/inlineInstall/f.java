// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public class f {
    public f(kotlin.jvm.functions.Function1<Object, Object> onResult, int kind) {}
}
