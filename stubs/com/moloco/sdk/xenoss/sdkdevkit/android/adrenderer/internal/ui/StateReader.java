// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class StateReader implements kotlin.jvm.functions.Function0<Object> {
    public StateReader(Object state, int kind) {}
    public Object invoke() { return null; }
}
