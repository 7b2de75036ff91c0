// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.services.bidtoken;

public class g_2 {
    public g_2(String language, String manufacturer, String model, String hardware) {}
}
