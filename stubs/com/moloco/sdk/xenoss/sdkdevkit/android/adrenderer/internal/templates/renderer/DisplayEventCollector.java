// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

public class DisplayEventCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public DisplayEventCollector(int kind, Object webView, Object listener) {}
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) { return null; }
}
