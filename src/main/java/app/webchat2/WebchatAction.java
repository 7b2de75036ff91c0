/*
 * Runs one of five actions on a holder, picked by an integer code: invoke the controller, forward
 * a back press, open the help center, refresh a session, or push stored webchat data into the page
 * as a script. Every action except the controller call reaches its session through a weak
 * reference and does nothing once that reference is cleared.
 */
package app.webchat2;

import app.chat.ChatWebController;
import app.core.AppState;
import app.store.KeyValueStore;
import app.storage.LocalStorage;
import app.tasks.StringUtils;

import java.lang.ref.WeakReference;

/**
 * One class serves several posted callbacks; the code fixed at construction selects the branch
 * that run takes.
 */
public final class WebchatAction implements Runnable {
    public final int action;
    public final WebchatHolder owner;

    public WebchatAction(WebchatHolder webchatImpl, int i) {
        this.action = i;
        this.owner = webchatImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeakReference<DebugLogSession> ref;

        // Case 0 never touches sessionRef, so it runs even after the session is gone.
        switch (this.action) {
            case 0:
                ((ChatWebController) this.owner.controller).perform();
                return;
            case 1:
                ref = (WeakReference<DebugLogSession>) this.owner.sessionRef;
                DebugLogSession webchatImpl = ref.get();
                // The back press is forwarded only when both the session and its activity are
                // still present.
                if ((webchatImpl != null) && webchatImpl.activity != null) {
                    webchatImpl.activity.onBackPressed();
                    return;
                }
                return;
            case 2:
                ref = (WeakReference<DebugLogSession>) this.owner.sessionRef;
                DebugLogSession helpcenterSession = ref.get();
                if ((helpcenterSession != null) && helpcenterSession.activity != null) {
                    // The flag is set before navigating, so code reacting to the navigation
                    // already sees it as true.
                    AppState.INSTANCE.helpcenterRequested = true;
                    helpcenterSession.activity.j("helpcenter", true);
                    return;
                }
                return;
            case 3:
                ref = (WeakReference<DebugLogSession>) this.owner.sessionRef;
                DebugLogSession refreshSession = ref.get();
                if (refreshSession != null) {
                    refreshSession.refresh();
                }
                return;
            // Any code outside 0 to 3, such as 4 or -1, lands here.
            default:
                ref = (WeakReference<DebugLogSession>) this.owner.sessionRef;
                DebugLogSession dataSession = ref.get();
                if (dataSession != null) {
                    // The stored string is spliced into the script unquoted, so the page receives
                    // it as a literal value.
                    String localStorageData = ((LocalStorage) ((KeyValueStore) AppState.INSTANCE.storageProvider.store).localStorage).getString("local_storage_data");
                    // Pushes the stored webchat config into the page, or an empty object when none is stored
                    String script = "Helpcenter( JSON.stringify({ \"eventType\": \"setWebchatData\", \"config\": %data }));".replace("%data", StringUtils.isEmpty(localStorageData) ? "{}" : localStorageData);
                    dataSession.runScript(script);
                }
        }
    }
}
