/*
 * Receives a configuration map and queues follow-up work for a notification on the owner's
 * executor, carrying the title, message, action and campaign id captured at construction.
 */
package app.support;

import com.applovin.impl.mediation.l_2;

import java.io.Serializable;
import java.util.Map;

import app.lifecycle.Action;
import app.callback.ResultCallback;

public final class ConfigCallback implements ResultCallback {
    public final NotificationHandler owner;
    public final String title;
    public final String message;
    public final Action action;
    public final String campaignId;

    public ConfigCallback(NotificationHandler owner, String title, String message, Action action, String campaignId) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.action = action;
        this.campaignId = campaignId;
    }

    @Override
    public final void onResult(Serializable result) {
        // The result must be a Map; any other type throws ClassCastException here.
        Map config = (Map) result;
        NotificationHandler owner = this.owner;
        // The work is queued on the owner's executor rather than run inside this callback.
        owner.executor.execute(new l_2(owner, title, message, action, config, campaignId, 5));
    }
}
