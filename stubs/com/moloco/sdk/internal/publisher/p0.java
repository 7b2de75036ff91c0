// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.publisher;

public class p0 {
    public PayloadSink u;
    public static class PayloadSink { public void a(com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 payload) {} }
    public ClickHandler l;
    public Tracking t;
    public static class ClickHandler { public void a(String action, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.AdTouch position, PayloadSink renderer, kotlinx.coroutines.flow.MutableSharedFlow<Object> clickEvents) {} }
    public static class Tracking { public Object h; public Object i; }
}
