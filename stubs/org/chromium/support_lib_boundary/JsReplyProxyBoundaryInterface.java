// Compile-only stand-in for the WebView support-library boundary interfaces (shipped inside androidx.webkit).
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {
}
