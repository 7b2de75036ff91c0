// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class l_2 {
    public void a(String url) {}
    public void a(String url, byte[] body, io.ktor.http.ContentType contentType, Object options) {}
}
