// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface i_2 {
    void b();
}
