/*
 * Restart lambda for AdWebViewScreen.Content. It holds every argument of a Content call and, when
 * Compose invokes it with a composer, calls Content again with the same arguments. The changed
 * argument that Compose supplies is ignored, and the stored flags are used instead.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposableRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

public final class AdWebViewComposable implements Function2 {
    public final Activity activity;
    public final WebView webView;
    public final int viewID;
    public final Function1 adWebViewFactory;
    public final Function0 onHide;
    public final Function10 composeViewContentFactory;
    public final ComposableRenderer controller;
    public final Function0 onRendering;
    public final int changed;

    public AdWebViewComposable(Activity activity, WebView webView, int viewID, Function1 adWebViewFactory,
            Function0 onHide, Function10 composeViewContentFactory, ComposableRenderer controller,
            Function0 onRendering, int changed) {
        this.activity = activity;
        this.webView = webView;
        this.viewID = viewID;
        this.adWebViewFactory = adWebViewFactory;
        this.onHide = onHide;
        this.composeViewContentFactory = composeViewContentFactory;
        this.controller = controller;
        this.onRendering = onRendering;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer; any other type fails with ClassCastException.
        Composer composer = (Composer) composerArg;
        // ORing in 1 sets the lowest bit of the changed mask, which Compose treats as a forced
        // recomposition, so this rerun is not skipped. updateChangedFlags then converts the stored
        // flags into a form that is valid for a restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AdWebViewScreen.Content(activity, webView, viewID, adWebViewFactory, onHide, composeViewContentFactory,
                controller, onRendering, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
