/*
 * Acts as a shared View click listener that captures one target object whose required class
 * depends on the int kind fixed at construction. Most kinds hand the target and the clicked view
 * to a static handler. Kinds 9 and 10 call into the target without the view. Kinds 22 to 26 work
 * on a ControlView: they update the player's selection parameters, open settings submenus or start
 * overflow animations. A target of the wrong class for its kind fails with ClassCastException only
 * when a click arrives, not at construction.
 */
package ads.bridge;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.inmobi.media.C3;
import com.inmobi.media.Em;
import com.inmobi.media.Fm;
import com.inmobi.media.O3;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h;
import com.solrodex.subway.surfers.game.R;

import controls.ControlView;
import controls.ControlsAnimationManager;
import controls.SettingViewHolder;
import controls.SettingsAdapter;
import controls.TrackDefaultsAdapter;
import controls.TrackOptionsAdapter;

import functions.Supplier;

import platform.DeviceInfo;

import player.PlayerEngine;
import player.PlayerHandle;

import selection.SelectionParameters;
import selection.SelectionParametersBuilder;

// Click listener that dispatches to the captured target's handler,
// selected by kind.

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Declared as Object because its class varies by kind; for example, kind 4 needs a WebDialog
     * and kind 24 needs a SettingViewHolder.
     */
    public final Object target;

    public ViewClickListener(Object target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                C3.a((C3) target, view);
                return;
            case 1:
                // Kind 1 needs an Fm target but calls the static method on Em, so the target's
                // class is not the class that holds the handler.
                Em.a((Fm) target, view);
                return;
            case 2:
                O3.a((O3) target, view);
                return;
            case 3:
                // Kind 3 likewise casts the target to MaxNativeAd while the handler is
                // MaxNativeAdView.b.
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            case 4:
                WebDialog.c((WebDialog) target, view);
                return;
            case 5:
                DeviceAuthDialog.k((DeviceAuthDialog) target, view);
                return;
            case 6:
                ToolTipPopup.b((ToolTipPopup) target, view);
                return;
            case 7:
                MoreOfferContainerView.c((MoreOfferContainerView) target, view);
                return;
            case 8:
                SoundImageView.b((SoundImageView) target, view);
                return;
            case 9:
                // A null target is ignored, so a kind 9 listener without a supplier does nothing
                // on click; when a supplier is present its result is discarded.
                if (((Supplier)target) != null) {
                    ((Supplier)target).invoke();
                    return;
                }
                return;
            case 10:
                ((h) target).a.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html");
                return;
            case 11:
                // Kinds 11 to 21 and the default cover the Component view classes, each through
                // its own static a(target, view).
                ComponentButton.a((ComponentButton) target, view);
                return;
            case 12:
                ComponentFrameLayout.a((ComponentFrameLayout) target, view);
                return;
            case 13:
                ComponentGridView.a((ComponentGridView) target, view);
                return;
            case 14:
                ComponentHorizontalScrollView.a((ComponentHorizontalScrollView) target, view);
                return;
            case 15:
                ComponentImageView.a((ComponentImageView) target, view);
                return;
            case 16:
                ComponentInduceClickView.a((ComponentInduceClickView) target, view);
                return;
            case 17:
                ComponentLinearLayout.a((ComponentLinearLayout) target, view);
                return;
            case 18:
                ComponentListView.a((ComponentListView) target, view);
                return;
            case 19:
                ComponentRelativeLayout.a((ComponentRelativeLayout) target, view);
                return;
            case 20:
                ComponentScrollView.a((ComponentScrollView) target, view);
                return;
            case 21:
                ComponentTextView.a((ComponentTextView) target, view);
                return;
            case 22:
                // Kind 22 passes only the ControlView; the clicked view is ignored.
                ControlView.handleClick((ControlView) target);
                return;
            case 23: {
                ControlView controlView = ((TrackOptionsAdapter) target).controlView;
                // With no player attached, the click does nothing and the settings window stays
                // open.
                PlayerHandle player = controlView.player;
                if (player != null) {
                    // The current parameters are copied into a builder, so only the type-1
                    // settings change and every other setting carries over.
                    SelectionParameters parameters = ((PlayerEngine) player).getSelectionParameters();
                    PlayerHandle currentPlayer = controlView.player;
                    int apiLevel = DeviceInfo.apiLevel;
                    SelectionParametersBuilder builder = new SelectionParametersBuilder(parameters);
                    // resetType(1) and then disableType(1) are applied to the copy. A new
                    // SelectionParameters is built from the builder and set on the player,
                    // replacing the object read above.
                    builder.resetType(1);
                    builder.disableType(1);
                    SelectionParameters updated = new SelectionParameters(builder);
                    ((PlayerEngine) currentPlayer).setSelectionParameters(updated);
                    SettingsAdapter settingsAdapter = controlView.settingsAdapter;
                    // The resource string goes into subTexts[1]. Index 1 matches the row that case
                    // 24 maps to the track options submenu.
                    String string = controlView.getResources().getString(2131886257);
                    settingsAdapter.subTexts[1] = string;
                    // The window is dismissed only after the player has been updated.
                    controlView.settingsWindow.dismiss();
                }
                return;
            }
            case 24: {
                SettingViewHolder holder = (SettingViewHolder) target;
                ControlView controls = holder.controlView;
                // getAdapterPosition gives the clicked row's index. For example, row 0 opens
                // playbackOptionsAdapter and row 1 opens trackOptionsAdapter, both anchored at
                // settingsButton. A negative position falls to the else branch and dismisses the
                // window.
                int number = holder.getAdapterPosition();
                View anchor = controls.settingsButton;
                // The first two settings rows open a submenu; any other row closes the window.
                if (number == 0) {
                    controls.showSubmenu(controls.playbackOptionsAdapter, anchor);
                } else if (number == 1) {
                    controls.showSubmenu(controls.trackOptionsAdapter, anchor);
                } else {
                    controls.settingsWindow.dismiss();
                }
                return;
            }
            case 25: {
                ControlView controlView = ((TrackDefaultsAdapter) target).controlView;
                PlayerHandle player = controlView.player;
                if (player != null) {
                    SelectionParameters parameters = ((PlayerEngine) player).getSelectionParameters();
                    PlayerHandle currentPlayer = controlView.player;
                    SelectionParametersBuilder builder = new SelectionParametersBuilder(parameters);
                    // Unlike kind 23, this writes typeMask on the builder directly instead of
                    // calling disableType, and it updates no settings subtext.
                    builder.resetType(3);
                    builder.typeMask = -3;
                    SelectionParameters updated = new SelectionParameters(builder);
                    ((PlayerEngine) currentPlayer).setSelectionParameters(updated);
                    controlView.settingsWindow.dismiss();
                }
                return;
            }
            case 26: {
                ControlsAnimationManager ctrl = (ControlsAnimationManager) target;
                // onInteraction runs on every click, whichever view was clicked, before the
                // animator is chosen.
                ctrl.onInteraction();
                // A view with any other id gets only the onInteraction call.
                if (view.getId() == R.id.exo_overflow_show) {
                    ctrl.overflowShowAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    ctrl.overflowHideAnimator.start();
                }
                return;
            }
            default:
                // The default also catches any kind above 26 or below 0, so such a target must be
                // a ComponentWebView.
                ComponentWebView.a((ComponentWebView) target, view);
                return;
        }
    }
}
