/*
 * Serves as an Android click listener whose behavior is picked by kind when it is built. Kinds 0
 * and 1 pass both captured objects and the clicked view to a static handler. Kind 2 calls a on the
 * first object's field a with the second object as a String. Every other kind builds an
 * interstitial click action and either runs it or defers it. The classes required of first and
 * second change with kind, so a mismatched pair fails with ClassCastException only when a click
 * arrives.
 */
package ads.bridge;

import android.widget.RadioButton;

import app.bridge2.MultiBridge;

import com.inmobi.media.Nj;
import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h;

import gate.ClickGate;
import interstitial.InterstitialClickHandler;

import tv.superawesome.sdk.publisher.SAInterstitialAd;

// Click listener holding two captured objects; the kind selects the handler.

public final class ClickListenerAdapter implements android.view.View.OnClickListener {

    public final int kind;

    /**
     * Its required class depends on kind; see the casts in onClick.
     */
    public final Object first;

    public final Object second;

    public ClickListenerAdapter(int n, Object obj, Object obj2) {
        this.kind = n;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                Nj.a((Nj) this.first, (Image) this.second, view);
                return;
            case 1:
                FeedBackLinerLayout.b((FeedBackLinerLayout) this.first, (RadioButton) this.second, view);
                return;
            case 2:
                ((h) this.first).a.a((String) this.second);
                return;
            default:
                InterstitialClickHandler handler = (InterstitialClickHandler) this.first;
                SAInterstitialAd sAInterstitialAd = (SAInterstitialAd) this.second;
                // The action is built before the gate check, so both branches use the same
                // instance holding the handler and the ad.
                com.vungle.ads.internal.load.a_2 action = new com.vungle.ads.internal.load.a_2(6, handler, sAInterstitialAd);
                // A gated click hands the action to the gate instead of running it at once.
                if (handler.gated) {
                    // The action is stored in a static field, so a second gated click overwrites
                    // any action still stored there.
                    ClickGate.pendingAction = new MultiBridge(27, handler, false, action);
                    // pendingAction is assigned first, so it is already in place when request
                    // runs.
                    ClickGate.request(sAInterstitialAd);
                } else {
                    action.run();
                }
                return;
        }
    }
}
