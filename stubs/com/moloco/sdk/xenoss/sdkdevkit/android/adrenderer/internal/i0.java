// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class i0 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2 creativeType;
    public String p;
    public kotlinx.coroutines.flow.MutableStateFlow<Object> w;
}
