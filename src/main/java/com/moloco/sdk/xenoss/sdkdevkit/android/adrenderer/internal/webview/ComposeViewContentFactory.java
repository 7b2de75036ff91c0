/*
 * Ten-argument factory that builds a ComposeView for a full-screen web ad. It unpacks the
 * arguments, gives the view a fixed resource id, and sets its content to an
 * AdWebViewContentLambda. That lambda captures the arguments plus the background color and overlay
 * content held by this factory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.unit.Dp;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposableRenderer;
import com.solrodex.subway.surfers.game.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ComposeViewContentFactory implements Function10 {
    public final long backgroundColor;
    public final Function2 overlayContent;

    public ComposeViewContentFactory(long backgroundColor, Function2 overlayContent) {
        this.backgroundColor = backgroundColor;
        this.overlayContent = overlayContent;
    }

    @Override
    public final Object invoke(Object contextArg, Object webViewArg, Object viewIdArg, Object visibleStateArg,
            Object onShowArg, Object onVisibleTimerArg, Object onCloseArg, Object rendererArg, Object sizeArg,
            Object showsBannerArg) {
        Context context = (Context) contextArg;
        WebView webView = (WebView) webViewArg;
        // The id and showsBanner arguments are unboxed, so passing null for either throws
        // NullPointerException. Any wrong argument type throws ClassCastException.
        int viewID = (Integer) viewIdArg;
        MutableStateFlow visibleState = (MutableStateFlow) visibleStateArg;
        Function1 onShow = (Function1) onShowArg;
        Function0 onVisibleTimer = (Function0) onVisibleTimerArg;
        Function0 onClose = (Function0) onCloseArg;
        ComposableRenderer renderer = (ComposableRenderer) rendererArg;
        Dp size = (Dp) sizeArg;
        boolean showsBanner = (Boolean) showsBannerArg;
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        // The fixed id lets the view be found with findViewById once attached. Every view from
        // this factory gets the same id.
        composeView.setId(R.id.moloco_fullscreen_ad_view_id);
        // composableLambdaInstance with tracking enabled wraps the content so Compose can
        // recompose it.
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(553564605, true,
                new AdWebViewContentLambda(webView, visibleState, viewID, onShow, onVisibleTimer, onClose,
                        backgroundColor, overlayContent, renderer, size, showsBanner, 1)));
        return composeView;
    }
}
