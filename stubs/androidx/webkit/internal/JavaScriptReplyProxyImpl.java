// Compile-only stand-in for androidx.webkit (an AAR): only the member the code names, with an empty body.
package androidx.webkit.internal;

public class JavaScriptReplyProxyImpl {
    public static Object a(org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface boundary) { return null; }
}
