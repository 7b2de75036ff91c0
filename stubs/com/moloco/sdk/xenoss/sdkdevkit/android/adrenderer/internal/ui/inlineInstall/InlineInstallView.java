// Compile-only stand-in for Moloco SDK internals: the type under which the VAST renderers take the inline-install handler.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public interface InlineInstallView {
}
