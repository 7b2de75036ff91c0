package app.webchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.helpshift.activities.HSMainActivity;
import com.helpshift.log.HSLogger;

import util.MetadataDecoder;
import controller.ChatWebController;
import app.tasks.StringUtils;
import app.user.UserManager;
import core.AppState;
import persistence.KeyValueStore;
import migration.MigrationStore;
import storage.LocalStorage;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebchatEventTask implements Runnable {
    public final int type;
    public final WebchatBridge bridge;

    public WebchatEventTask(WebchatBridge webchatBridge, int i) {
        this.type = i;
        this.bridge = webchatBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        WebchatBridge webchatBridge = this.bridge;
        switch (i) {
            case 0:
                ChatFragment chatFragment3 = (ChatFragment) ((WeakReference) webchatBridge.fragmentRef).get();
                if (chatFragment3 != null) {
                    HSLogger.d("HSChatFragment", "onWebchatClosed");
                    HSMainActivity activity = chatFragment3.activity;
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                return;
            case 1:
                ChatFragment chatFragment4 = (ChatFragment) ((WeakReference) webchatBridge.fragmentRef).get();
                if (chatFragment4 == null) {
                    return;
                }
                HSLogger.d("HSChatFragment", "onWebchatLoaded");
                chatFragment4.loadingView.setVisibility(8);
                chatFragment4.splashView.setVisibility(8);
                chatFragment4.errorView.setVisibility(8);
                Context context = chatFragment4.getContext();
                if (context != null) {
                    MetadataDecoder.disableComponent(context, HSMainActivity.class.getName());
                }
                UserManager userManager = AppState.instance.settings;
                userManager.store.put(0, "unread_count");
                UserManager userManager2 = AppState.instance.settings;
                userManager2.store.put(0, "push_unread_count");
                MigrationStore migrationStore = AppState.instance.migration;
                SharedPreferences prefs = (SharedPreferences) migrationStore.prefs;
                String str = "";
                int migrationState;
                if (!prefs.getBoolean("mig_log_synced_with_webchat", false) && (migrationState = prefs.getInt("migration_state", 0)) != 1 && migrationState != 0) {
                    try {
                        String errorLogs = prefs.getString("error_logs", "");
                        if (StringUtils.isEmpty(errorLogs)) {
                            errorLogs = "[]";
                        }
                        JSONArray jSONArray = new JSONArray(errorLogs);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("migration_state", "FAILED");
                        jSONObject.put("did", ((LocalStorage) ((KeyValueStore) migrationStore.keyValueStore).localStorage).get("hs_did"));
                        jSONObject.put("logs", jSONArray);
                        str = jSONObject.toString();
                    } catch (Exception unused) {
                        Log.e("Helpshift_Migrator", "Error getting error logs for migration");
                    }
                }
                if (StringUtils.isNotEmpty(str)) {
                    chatFragment4.evaluateJs("Helpshift('sdkxMigrationLog', '" + str + "' ) ", null);
                }
                chatFragment4.onKeyboardVisibilityChanged(chatFragment4.keyboardOpen);
                chatFragment4.onOrientationChanged(chatFragment4.getResources().getConfiguration().orientation);
                chatFragment4.setNetworkStatus(AppState.instance.connectivity.isOnline() ? "online" : "offline");
                if (StringUtils.isNotEmpty(chatFragment4.networkStatus)) {
                    chatFragment4.evaluateJs("Helpshift('nativeLoadTime','" + chatFragment4.networkStatus + "');", null);
                }
                return;
            case 2:
                ((ChatWebController) webchatBridge.controller).sync();
                return;
            case 3:
                ((UserManager) webchatBridge.userManager).store.put(Boolean.TRUE, "push_token_synced");
                return;
            case 4:
                KeyValueStore keyValueStore2 = (KeyValueStore) ((UserManager) webchatBridge.userManager).userData.store;
                ((LocalStorage) keyValueStore2.localStorage).remove("anon_user_id_map");
                keyValueStore2.putString("anon_user_data", "{}");
                keyValueStore2.putJsonArray(new JSONArray());
                return;
            default:
                ChatFragment chatFragment5 = (ChatFragment) ((WeakReference) webchatBridge.fragmentRef).get();
                if (chatFragment5 == null) {
                    return;
                }
                HSLogger.e("HSChatFragment", "Received onUserAuthenticationFailure event");
                chatFragment5.showError("");
                return;
        }
    }
}
