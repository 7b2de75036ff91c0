// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public class d_2 {
    public final Object a;
    public d_2(Object a, g_2 position, h size) { this.a = a; }
}
