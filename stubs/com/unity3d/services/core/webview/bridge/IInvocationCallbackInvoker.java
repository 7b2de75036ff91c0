// Compile-only stand-in for Unity Ads internals: only the members the code names, with empty bodies.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
