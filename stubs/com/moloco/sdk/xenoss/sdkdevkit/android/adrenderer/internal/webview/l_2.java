// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public class l_2 implements app.stacktrace.StackTraceTrimmer {
    public l_2(int kind) {}
    public StackTraceElement[] trim(StackTraceElement[] elements) { return elements; }
}
