/*
 * Takes a configuration map, waits an optional delay, then starts an InAppNotificationTask in mode
 * 0 to show the in-app message.
 */
package app.support;

import com.helpshift.log.HSLogger;

import java.io.Serializable;
import java.util.Map;

import app.lifecycle.AdConfig2;
import app.tasks.StringUtils;
import app.state.AppState;
import app.callback.ResultCallback;

public final class InAppDelayCallback implements ResultCallback {
    public final NotificationHandler owner;
    public final boolean delayEnabled;
    public final AdConfig2 inAppMessage;
    public final AppState appState;
    public final boolean interruptible;

    public InAppDelayCallback(NotificationHandler owner, boolean delayEnabled, AdConfig2 inAppMessage, AppState appState, boolean interruptible) {
        this.owner = owner;
        this.delayEnabled = delayEnabled;
        this.inAppMessage = inAppMessage;
        this.appState = appState;
        this.interruptible = interruptible;
    }

    @Override
    public final void onResult(Serializable result) {
        Map config = (Map) result;
        boolean delayEnabled = this.delayEnabled;
        AdConfig2 inAppMessage = this.inAppMessage;
        // With the delay enabled the message's createdAt value is used as seconds; otherwise the
        // task is scheduled with no wait.
        long delaySeconds = delayEnabled ? inAppMessage.createdAt : 0L;
        HSLogger.d("notifMngr", "Adding a delay of " + delaySeconds + " seconds before showing in-app notification");
        // Seconds become milliseconds here, e.g. a value of 5 gives a 5000 ms delay before the
        // task runs.
        StringUtils.runDelayed(delaySeconds * 1000L, new InAppNotificationTask(owner, appState, inAppMessage, config, interruptible, 0));
    }
}
