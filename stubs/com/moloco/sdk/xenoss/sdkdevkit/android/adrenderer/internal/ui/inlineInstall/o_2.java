// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public class o_2 implements l_2 {
    public android.content.Context a;
    public Launcher b;
    public kotlinx.coroutines.CoroutineScope c_3;
    public kotlin.jvm.functions.Function3<Object, Object, Object, Object> f;
    public kotlin.jvm.functions.Function2<Object, Object, Object> g;
    public Object h;
    public void b() {}
    public static class Launcher { public void launch(android.content.Intent intent) {} }
}
