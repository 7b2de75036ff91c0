/*
 * Runs one of two debug actions for the notification handler, chosen by the mode passed at
 * construction.
 */
package app.support;

import com.helpshift.activities.HSDebugActivity;

import java.lang.ref.Reference;

import app.webchat2.DebugLogSession;

public final class DebugShareTask implements Runnable {
    public final int mode;
    public final NotificationHandler owner;

    public DebugShareTask(NotificationHandler owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The session is held through a Reference, so it may be unset or already cleared.
                Reference ref = owner.debugSessionRef;
                if (ref == null) return;
                DebugLogSession session = (DebugLogSession) ref.get();
                // A cleared reference yields null and the share is skipped silently.
                if (session != null) session.shareLogs();
                break;
            // Every mode other than 0 opens the debug activity with a tap-to-share prompt.
            default:
                owner.openActivity(HSDebugActivity.class, "Helpshift Debugger: Tap to share debug logs");
                break;
        }
    }
}
