/*
 * Runs one of two lifecycle jobs on a shared SyncState, picked by taskType. Type 0 refreshes the
 * session and logs app_background. It then hands the session event processor an "ab" record
 * carrying the last sync time plus any unexpired proactive-notification details, and marks the
 * session active. Any other type stamps lastSyncTime, clears the active flag, and may submit daily
 * and buffered event uploads. It also checks a migration-log state, resyncs the user and posts
 * client data to an sdk-data endpoint. Finally it passes and clears syncEnabled. Checked
 * exceptions leave run unchanged through rethrow.
 */
package app.sync;

import app.bridge.SyncRunnable;
import app.bridge.TaggedHolder;

import app.cache.SyncCallback;

import app.bridge2.MultiBridge;

import app.core.AppState;

import app.events.FlushRunnable;

import app.json.JsonUtils;

import app.network.ApiBody;
import app.network.ApiRequest;

import app.storage.LocalStorage;

import app.store.KeyValueStore;

import app.support.NotificationHandler;

import app.serial.AbstractSerialEncoder;

import app.tasks.StringUtils;

import app.user.AnonymousUser;
import app.user.UserManager;

import com.google.firebase.messaging.v_2;
import com.helpshift.log.HSLogger;
import com.moloco.sdk.acm.eventprocessing.h;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SyncTask implements Runnable {
    /**
     * 0 selects the backgrounding job; every other value runs the default branch, which logs
     * app_foreground.
     */
    public final int taskType;
    public final SyncState state;

    public SyncTask(SyncState state, int taskType) {
        this.taskType = taskType;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            switch (this.taskType) {
                case 0:
                    SyncState syncState = this.state;
                    AppState session = syncState.session;
                    session.sessionTracker.refreshSession();
                    session.userManager.logAppEvent("app_background");
                    KeyValueStore store = session.store;
                    // Read before anything here changes it, so the record carries the time stored
                    // by the last default-branch run, or 0 if there was none.
                    long lastSyncTime = syncState.lastSyncTime;
                    LocalStorage localStorage = (LocalStorage) store.storage;
                    String notificationData = localStorage.getString("last_proactive_notification_data");

                    // Key al always holds that time; the p_ keys are added only for a stored
                    // notification that has not expired.
                    HashMap metadata = new HashMap<>();
                    metadata.put("al", lastSyncTime);

                    // Stored data that is empty or not valid JSON is ignored and left in place.
                    if (StringUtils.isNotEmpty(notificationData) && JsonUtils.isValidJson(notificationData)) {
                        JSONObject notificationJson = new JSONObject(notificationData);
                        // optLong yields 0 for a missing expiry, so such a record counts as
                        // expired and is cleared.
                        long expiry = notificationJson.optLong("expiry");

                        if (System.currentTimeMillis() > expiry) {
                            // Storing an empty string makes the isNotEmpty check skip this record
                            // on later runs.
                            store.putString("last_proactive_notification_data", "");
                        } else {
                            String campaignId = notificationJson.optString("notificationId");
                            String variantId = notificationJson.optString("analyticsId");
                            long sendTime = notificationJson.optLong("deliveryTime");

                            metadata.put("p_nId", campaignId);
                            metadata.put("p_aId", variantId);
                            metadata.put("p_td", sendTime);
                        }
                    }

                    session.eventProcessor.c(System.currentTimeMillis(), "ab", metadata);
                    session.active = true;
                    break;

                default:
                    SyncState state = this.state;
                    // The same timestamp is saved as lastSyncTime and passed to the calls below,
                    // so the next type 0 run reports exactly this value.
                    long currentTime = System.currentTimeMillis();
                    state.lastSyncTime = currentTime;
                    AppState session2 = state.session;
                    session2.active = false;

                    h eventProcessor = session2.eventProcessor;
                    // Holding the processor's lock keeps the timestamp read, the c call and the
                    // submit together against other code that locks the same object.
                    synchronized (eventProcessor) {
                        LocalStorage storage = (LocalStorage) ((KeyValueStore) eventProcessor.b).storage;
                        long lastSyncTimestamp = storage.getLong("app_launch_last_sync_timestamp");

                        eventProcessor.c(currentTime, "a", null);

                        // Only when more than a day has passed and the day number has changed
                        if (currentTime > lastSyncTimestamp + 86400000 ? lastSyncTimestamp / 86400000 != System.currentTimeMillis() / 86400000 : false) {
                            // Example: a lastSyncTimestamp of 100,000,000 falls in day 1, so
                            // currentTime must exceed 186,400,000; such a time already falls in
                            // day 2, so the day test passes too.
                            JSONArray pendingEvents = eventProcessor.g();
                            if (!JsonUtils.isEmpty(pendingEvents)) {
                                ((TaggedHolder) ((v_2) eventProcessor.d).b).submitTask(new SyncRunnable(eventProcessor, pendingEvents, currentTime, 6));
                            }
                        }
                    }

                    h eventProcessor2 = state.session.eventProcessor;
                    // Buffered events are submitted as a FlushRunnable only when the store returns
                    // a non-empty array.
                    JSONArray buffer = ((KeyValueStore) eventProcessor2.b).getPendingEvents();
                    if (!JsonUtils.isEmpty(buffer)) {
                        ((TaggedHolder) ((v_2) eventProcessor2.d).b).submitTask(new FlushRunnable(eventProcessor2, buffer, 2));
                    }

                    AppState session3 = state.session;
                    // A new h is built on every run, over the __hs_migration_prefs storage, just
                    // to check migration state.
                    h proc = new h(
                        new LocalStorage(session3.context, "__hs_migration_prefs"),
                        session3.config,
                        session3.store,
                        session3.networkClient,
                        session3.deviceInfo
                    );

                    LocalStorage migrationStorage = (LocalStorage) proc.a;
                    int migrationState = migrationStorage.prefs.getInt("migration_state", 0);
                    boolean needsMigration = false;

                    // States 0 and 1 never need the check; any other state needs it while
                    // failure_logs_synced is false, which is also the value when the key is
                    // absent.
                    if (migrationState != 1 && migrationState != 0) {
                        needsMigration = migrationStorage.prefs.getBoolean("failure_logs_synced", false) ? false : true;
                    }

                    if (needsMigration) {
                        TaggedHolder executor = (TaggedHolder) ((v_2) proc.e).b;
                        // The result of submitTask is kept on proc in f_2.
                        proc.f_2 = executor.submitTask(new com.vungle.ads.internal.b_2(proc, 11));
                    }

                    AppState session4 = state.session;
                    UserManager handler = session4.userManager;
                    NotificationHandler handlerInstance = session4.notifications;

                    KeyValueStore userStore = handler.userStore;
                    boolean syncSuccess = false;

                    // Nothing syncs while a sync is already running or when the stored user id is
                    // blank; syncSuccess then stays false.
                    if (!handler.isSyncing() && !StringUtils.isBlank(userStore.getUserId())) {
                        if (!handler.user.isLoggedIn()) {
                            // A user who is not logged in gets a remote sync only when one is
                            // pending, and syncSuccess mirrors that flag.
                            boolean hasPendingSync = handler.hasPendingSync();
                            syncSuccess = hasPendingSync;

                            if (hasPendingSync) {
                                handler.syncClient.performSync(
                                    handler,
                                    userStore.getUserId(),
                                    handler.getAccessToken(),
                                    false,
                                    new SyncCallback(handler, 13)
                                );
                            }
                        } else {
                            // A logged-in user is prepared and synced in place, which always
                            // counts as success.
                            handler.prepareSession();
                            handler.syncUserState();
                            syncSuccess = true;
                        }
                    }

                    // The session tracker is stopped only when no sync was started and the session
                    // is not initialized.
                    if (!syncSuccess) {
                        AppState session5 = state.session;
                        if (!session5.initialized) {
                            session5.sessionTracker.stop();
                        }
                    }

                    MultiBridge bridge = handler.reporter;
                    KeyValueStore store2 = handler.userStore;

                    boolean shouldNotify = false;

                    // An anonymous user with user_session_expiry_alerts_allowed set gets
                    // userSessionExpired; otherwise a logged-in user with a valid session gets
                    // refreshUserCredentials; anyone else gets no event.
                    if (handler.user instanceof AnonymousUser) {
                        LocalStorage storage2 = (LocalStorage) store2.storage;
                        if (storage2.prefs.getBoolean("user_session_expiry_alerts_allowed", false)) {
                            shouldNotify = true;
                        }
                    }

                    if (shouldNotify) {
                        bridge.reportEvent("userSessionExpired", null);
                    } else if (handler.user.isLoggedIn() && handler.isSessionValid()) {
                        bridge.reportEvent("refreshUserCredentials", null);
                    }

                    // These run on every pass of this branch, even when the block above already
                    // called them.
                    handler.prepareSession();
                    handler.syncUserState();
                    handler.logEvent("app_foreground");

                    MultiBridge reporter = handler.bridge;
                    if (!handler.user.isLoggedIn()) {
                        HashMap props = handler.user.getUserIdMap();
                        String userId = (String) StringUtils.getMapValue("userId", "", props);
                        String guild = (String) StringUtils.getMapValue("userEmail", "", props);

                        // userId and userEmail are joined before hashing, each empty when absent;
                        // the version string appended below makes the key that names this user's
                        // entry in the session data.
                        String trimKey = StringUtils.hashKey(userId + guild);

                        String fingerprint = trimKey.concat("10.5.0");

                        JSONObject json = handler.getSessionData().optJSONObject(fingerprint);

                        boolean shouldRetrySync = true;
                        // A missing entry, or one without shouldRetry, defaults to retrying; only
                        // an explicit false skips the upload.
                        if (json != null && !json.optBoolean("shouldRetry", true)) {
                            shouldRetrySync = false;
                        }

                        if (!shouldRetrySync) {
                            HSLogger.d("UsrMngr", "Retry for SDK data sync is false, skipping!");
                        } else {
                            KeyValueStore storeRef = handler.userStore;
                            // Headers are built from the store's api key and the reporter bridge.
                            HashMap headers = AbstractSerialEncoder.buildAuthHeaders((String) storeRef.apiKey, reporter);

                            HashMap clientProps = new HashMap<>();
                            HashMap userProps = handler.user.getUserIdMap();

                            clientProps.put("uid", (String) StringUtils.getMapValue("userId", "", userProps));
                            clientProps.put("email", (String) StringUtils.getMapValue("userEmail", "", userProps));
                            clientProps.put("user_auth_token", (String) StringUtils.getMapValue("userAuthToken", "", userProps));
                            clientProps.put("did", reporter.getOrCreateDeviceId());
                            clientProps.put("sdk_version", "10.5.0");

                            v_2 utils = handler.pluginHolder;
                            // utils.B is applied to the shared plugin map before its pv entry is
                            // read, and plugin_version may be null if pv is absent.
                            HashMap pluginData = (HashMap) utils.e_2;
                            utils.B(pluginData);
                            clientProps.put("plugin_version", (String) pluginData.get("pv"));

                            StringUtils.sanitize(clientProps);

                            String domain = storeRef.getDomain();
                            // The endpoint is api. plus the store's domain, then /websdk/, the app
                            // id and /sdk-data.
                            String endpoint = "https://api." + domain + "/websdk/" + storeRef.getAppId() + "/sdk-data";

                            ApiRequest request = new ApiRequest(handler.httpClient, endpoint, 1);
                            ApiBody apiBody = new ApiBody(headers, clientProps);

                            ((TaggedHolder) handler.taskHolder.b).submitTask(new androidx.media3.exoplayer.source.h(handler, request, apiBody, fingerprint, 29));
                        }
                    }

                    // The current flag is passed and then cleared, so only the first pass after
                    // the flag is set true sends true.
                    handlerInstance.handleSync(state.syncEnabled);
                    state.syncEnabled = false;
            }
        } catch (Throwable thrown) {
            // Every throwable, including a JSONException from parsing the stored notification,
            // leaves run unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so run declares nothing, yet the
        // original object is what gets thrown.
        throw (T) thrown;
    }
}
