/*
 * Holds one static l_2 built with 26, created when the class is first loaded.
 */
package ui.compose.painter;

public abstract class ResourceHolder {
    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2 defaultSettings = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2(26);
}
