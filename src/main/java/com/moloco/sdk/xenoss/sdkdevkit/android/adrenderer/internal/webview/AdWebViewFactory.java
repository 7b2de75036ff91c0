/*
 * One Function1 class with two jobs chosen by type. With type 0 it turns a Context into a
 * FrameLayout wrapping the held WebView. With any other type it ignores its argument and returns a
 * WebViewDisposeResult for the same WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.WebViewDisposeResult;

import kotlin.jvm.functions.Function1;

public final class AdWebViewFactory implements Function1 {
    // 0: view factory for AndroidView, otherwise the DisposableEffect body
    public final int type;
    public final WebView webView;

    public AdWebViewFactory(WebView webView, int type) {
        this.type = type;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0:
                {
                    Context context = (Context) o;
                    ViewGroup rootViewGroup = new FrameLayout(context);
                    WebView webView = this.webView;
                    // Color 0 is fully transparent, and visibility 0 is VISIBLE.
                    webView.setBackgroundColor(0);
                    webView.setVisibility(0);
                    // -1 is MATCH_PARENT for both sides. addView throws IllegalStateException if
                    // the WebView already has a parent.
                    rootViewGroup.addView(webView, new ViewGroup.LayoutParams(-1, -1));
                    return rootViewGroup;
                }
            default:
                {
                    return new WebViewDisposeResult(this.webView, 1);
                }
        }
    }
}
