/*
 * Mutable state that SyncTask reads and updates: the session, a last sync time starting at 0, and
 * a syncEnabled flag starting true.
 */
package app.sync;

import app.core.AppState;

public final class SyncState {
    public long lastSyncTime = 0L;
    public final AppState session;
    public boolean syncEnabled = true;

    public SyncState(AppState appState) {
        this.session = appState;
    }
}
