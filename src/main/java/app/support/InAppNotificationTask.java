/*
 * Shows an in-app notification in two stages: mode 0, run after the delay, re-posts the same data
 * as mode 1 on the owner's executor, and mode 1 checks app state and connectivity before asking
 * the presenter to display it. The owner's showing flag is cleared whenever display is refused.
 */
package app.support;

import com.helpshift.log.HSLogger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.lifecycle.AdConfig2;
import app.state.AppState;

public final class InAppNotificationTask implements Runnable {
    public final int mode;
    public final NotificationHandler owner;
    public final AppState appState;
    public final AdConfig2 inAppMessage;
    public final Map params;
    public final boolean forceShow;

    public InAppNotificationTask(NotificationHandler owner, AppState appState, AdConfig2 inAppMessage, Map params, boolean forceShow, int i) {
        this.mode = i;
        this.owner = owner;
        this.appState = appState;
        this.inAppMessage = inAppMessage;
        this.params = params;
        this.forceShow = forceShow;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Hand the actual work over to the owner's executor
                NotificationHandler owner = this.owner;
                owner.executor.execute(new InAppNotificationTask(owner, appState, inAppMessage, params, forceShow, 1));
                break;
            }
            // Mode 1, or any non-zero mode, does the checks and display.
            default: {
                AppState appState = this.appState;
                AdConfig2 inAppMessage = this.inAppMessage;
                Map params = this.params;
                boolean forceShow = this.forceShow;
                NotificationHandler owner = this.owner;
                AtomicBoolean showing = owner.showing;
                try {
                    // Checks run in order: background, then network, then an open webchat; the
                    // first match stops display.
                    if (appState.inBackground) {
                        // Clearing the flag lets a later notification be attempted after this one
                        // is refused.
                        showing.set(false);
                        HSLogger.d("notifMngr", "Not showing in-app notification, app is in background");
                    } else if (!owner.bridge.isNetworkConnected()) {
                        showing.set(false);
                        HSLogger.d("notifMngr", "Not showing in-app notification, internet is not connected");
                    } else if (appState.webchatOpen) {
                        showing.set(false);
                        HSLogger.d("notifMngr", "Not showing in-app notification, webchat is already open");
                    } else {
                        // Only reached when all three checks pass; the presenter receives the
                        // platform and user ids plus the message, parameters and force flag.
                        owner.inAppPresenter.showInAppNotification(
                                owner.platformId, owner.userId, inAppMessage, params, forceShow,
                                new com.ironsource.adapters.applovin.b_2(owner, 27)
                        );
                    }
                } catch (Exception e) {
                    String adUnit = inAppMessage.adUnit;
                    String bidToken = inAppMessage.bidToken;
                    owner.trackAdError(inAppMessage.expiresAt, adUnit, bidToken);
                }
                break;
            }
        }
    }
}
