// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public class x_2 {
    public Object a;
    public Object c;
    public Object d;
    public kotlinx.coroutines.flow.MutableStateFlow<Object> g;
    public void destroy() {}
}
