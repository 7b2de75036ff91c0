// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge;

public class a_2 implements android.webkit.ValueCallback<String> {
    public a_2(Object bridge, boolean visible) {}
    public void onReceiveValue(String value) {}
}
