// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.services.init;

public class g_2 {
    public android.content.SharedPreferences a;
}
