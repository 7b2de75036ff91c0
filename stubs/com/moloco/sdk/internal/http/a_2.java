// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.http;

public class a_2 {
    public void invoke(io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder request) {}
}
