// Stand-in for a Moloco SDK VAST model key (obfuscated name): compile-only.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public final class c0_2 {
}
