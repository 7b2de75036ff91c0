// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import java.util.List;

public class y0 {
    public y0(Object a, List<?> assets) {}
}
