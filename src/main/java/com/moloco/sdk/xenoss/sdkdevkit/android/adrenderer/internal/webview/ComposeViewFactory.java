/*
 * Function1 that turns a Context into the ad's View by calling the given ten-argument content
 * factory. It passes the stored WebView, id, visibility flow, callbacks and renderer, a default Dp
 * size, and a banner flag. Two constructors pick one of two variants. The variant decides how the
 * close and visible-timer callbacks are wrapped and whether the banner flag is true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.ui.unit.Dp;

import ads.bridge.f1_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposableRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ComposeViewFactory implements Function1 {
    public final int variant;
    public final Function10 contentFactory;
    public final WebView webView;
    public final int viewId;
    public final MutableStateFlow visibleState;
    public final Function1 onShow;
    public final ComposableRenderer renderer;
    public final Function0 onClose;
    public final Function0 onVisibleTimer;

    public ComposeViewFactory(Function10 contentFactory, WebView webView, int viewId, MutableStateFlow visibleState,
            Function1 onShow, ComposableRenderer renderer, Function0 onClose, Function0 onVisibleTimer) {
        // This constructor takes renderer before onClose and selects variant 1. The other takes
        // onClose first and selects variant 0, so argument order alone picks the behavior.
        variant = 1;
        this.contentFactory = contentFactory;
        this.webView = webView;
        this.viewId = viewId;
        this.visibleState = visibleState;
        this.onShow = onShow;
        this.renderer = renderer;
        this.onClose = onClose;
        this.onVisibleTimer = onVisibleTimer;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    Context context = (Context) o;
                    Integer id = viewId;
                    MutableStateFlow state;
                    // Variant 0: the timer callback runs only while visibleState holds true,
                    // onClose is passed unwrapped, and showsBanner is false.
                    ConditionalAction action = new ConditionalAction(state = this.visibleState, onVisibleTimer, 2);
                    Dp size = Dp.box_impl(AdWebViewScreen.defaultDpSize);
                    Boolean showsBanner = Boolean.FALSE;
                    // The factory's result is cast to View, so the factory must return one or this
                    // throws ClassCastException.
                    return (View) contentFactory.invoke(context, webView, id, state, onShow, action, onClose, renderer,
                            size, showsBanner);
                }
            default:
                {
                    Context context = (Context) o;
                    Integer id = viewId;
                    MutableStateFlow state;
                    // Variant 1: onClose is guarded by visibleState and goes in the sixth argument
                    // slot. onVisibleTimer, wrapped by f1_2, goes in the seventh slot, and
                    // showsBanner is true.
                    ConditionalAction action = new ConditionalAction(state = this.visibleState, onClose, 3);
                    f1_2 timerAction = new f1_2(onVisibleTimer, 4);
                    Dp size = Dp.box_impl(AdWebViewScreen.defaultDpSize);
                    Boolean showsBanner = Boolean.TRUE;
                    return (View) contentFactory.invoke(context, webView, id, state, onShow, action, timerAction,
                            renderer, size, showsBanner);
                }
        }
    }

    public ComposeViewFactory(Function10 contentFactory, WebView webView, int viewId, MutableStateFlow visibleState,
            Function1 onShow, Function0 onClose, ComposableRenderer renderer, Function0 onVisibleTimer) {
        variant = 0;
        this.contentFactory = contentFactory;
        this.webView = webView;
        this.viewId = viewId;
        this.visibleState = visibleState;
        this.onShow = onShow;
        this.onClose = onClose;
        this.renderer = renderer;
        this.onVisibleTimer = onVisibleTimer;
    }
}
