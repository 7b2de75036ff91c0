/*
 * Compose function that shows a WebView through AndroidView, lets an optional renderer draw its
 * own content, and ties the WebView's cleanup to a DisposableEffect keyed on it. The view factory
 * and the effect body are both AdWebViewFactory instances remembered per WebView. A restart lambda
 * is registered afterwards so Compose can rerun this function alone.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposableRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposableRendererImpl;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.SharedRestartLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.SharedComposableLambda;

import kotlin.jvm.functions.Function1;

public abstract class AdWebViewKt {
    public static final void AdWebView(WebView webView, Modifier modifier, ComposableRenderer renderer,
            Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1111633024);
        int dirty;
        // Builds the dirty mask, with three bits per parameter. When the caller's bits for a
        // parameter are unset, the parameter is compared here, giving 4 or 2 for webView, 32 or 16
        // for modifier, and 256 or 128 for renderer (changed or same).
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(webView) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Bit 0x200 of changed selects an identity comparison for renderer instead of equals.
            dirty |= ((changed & 0x200) == 0 ? restartComposer.changed(renderer)
                    : restartComposer.changedInstance(renderer)) ? 256 : 128;
        }
        // When all three parameters are the same and the force bit is clear, the mask 0x93 yields
        // 2|16|128 = 146, so a skipping composer can skip the body.
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1111633024, dirty, -1,
                        "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.AdWebView (AdWebView.kt:13)");
            }
            restartComposer.startReplaceableGroup(1539490980);
            restartComposer.startReplaceableGroup(1539458953);
            boolean factoryChanged = restartComposer.changedInstance(webView);
            Object rememberedFactory = restartComposer.rememberedValue();
            // A new factory is made only when the WebView instance changed or nothing is
            // remembered yet, so recompositions with the same WebView reuse the old one.
            if (factoryChanged || rememberedFactory == Composer.Companion.getEmpty()) {
                rememberedFactory = new AdWebViewFactory(webView, 0);
                restartComposer.updateRememberedValue(rememberedFactory);
            }
            Function1 factory = (Function1) rememberedFactory;
            restartComposer.endReplaceableGroup();
            // dirty & 0x70 passes on modifier's bits, which sit in the same slot for AndroidView.
            // The 4 marks AndroidView's third parameter, the update callback, as defaulted.
            AndroidView_androidKt.AndroidView(factory, modifier, null, restartComposer, dirty & 0x70, 4);
            restartComposer.startReplaceableGroup(1539491745);
            // When non-null, renderer must be a ComposableRendererImpl or the cast fails. Shifting
            // dirty right by 3 moves renderer's bits (0x180 and the 0x200 identity bit) down to
            // 0x30 and 0x40 for Render's call.
            if (renderer != null) {
                ComposableLambda content = ComposableLambdaKt.composableLambda(restartComposer, 1018657295, true,
                        new SharedComposableLambda(1));
                ((ComposableRendererImpl) renderer).Render(restartComposer, dirty >> 3 & 0x70 | 6, content);
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.startReplaceableGroup(1539498319);
            boolean effectChanged = restartComposer.changedInstance(webView);
            Object rememberedEffect = restartComposer.rememberedValue();
            if (effectChanged || rememberedEffect == Composer.Companion.getEmpty()) {
                rememberedEffect = new AdWebViewFactory(webView, 1);
                restartComposer.updateRememberedValue(rememberedEffect);
            }
            Function1 effect = (Function1) rememberedEffect;
            restartComposer.endReplaceableGroup();
            // Keyed on webView and passed its bits (dirty & 0xe), so the effect is disposed and
            // rerun when the WebView instance changes.
            EffectsKt.DisposableEffect(webView, effect, restartComposer, dirty & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Stores the original changed rather than dirty, so a restart recomputes the
            // comparisons.
            scope.updateScope(new SharedRestartLambda(webView, modifier, renderer, changed, 3));
        }
    }
}
