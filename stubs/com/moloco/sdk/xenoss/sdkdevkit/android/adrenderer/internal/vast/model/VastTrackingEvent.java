// Compile-only stand-in for Moloco SDK internals: only the type the code names.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public class VastTrackingEvent {
}
