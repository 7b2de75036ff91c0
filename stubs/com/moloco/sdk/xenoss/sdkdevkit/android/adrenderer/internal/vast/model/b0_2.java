// Stand-in for a Moloco SDK VAST model entry (obfuscated name): compile-only, the field the code reads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public final class b0_2 {
    public Object b;
}
