// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class k0_2 {
    public static int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2;
}
