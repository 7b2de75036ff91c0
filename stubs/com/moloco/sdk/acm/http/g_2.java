// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.http;

public class g_2 {
    public g_2(Object a, Object b) {}
    public kotlin.Result<String> b(d_2 request, app.http.RequestOptions options) { return null; }
}
