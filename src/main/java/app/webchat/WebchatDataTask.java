/*
 * Applies one payload from the webchat bridge to app state, with the integer type choosing the
 * action. Type 0 caches config routes and JSON sections. Type 1 dispatches auth actions. Type 2
 * forwards the raw text to the service hub. Types 3 and 4 delete or merge keys in the stored
 * local-storage JSON. Type 5 passes the payload to the hosting activity, type 6 records an
 * issue-exists flag, and any other type shows the payload as an error. The bridge supplies the
 * cache, user manager, service hub and a weak fragment reference. JSON errors in the parsing
 * branches are logged rather than thrown.
 */
package app.webchat;

import com.google.firebase.crashlytics.internal.common.t_2;
import com.helpshift.activities.HSMainActivity;
import com.helpshift.log.HSLogger;

import app.cache.CacheStore;
import app.tasks.StringUtils;
import app.user.UserManager;
import persistence.KeyValueStore;
import json.JsonUtils;
import storage.LocalStorage;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebchatDataTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 6 have their own handlers, and every other value
     * takes the error path.
     */
    public final int type;
    /**
     * The raw payload is JSON text for most types and plain error text for the default branch.
     */
    public final String data;
    public final WebchatBridge bridge;

    public WebchatDataTask(WebchatBridge webchatBridge, String str, int i) {
        this.type = i;
        this.bridge = webchatBridge;
        this.data = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JSONException jSONException;
        HSMainActivity hSMainActivity;
        String str;
        int i = this.type;
        String str2 = this.data;
        WebchatBridge webchatBridge = this.bridge;
        switch (i) {
            case 0:
                KeyValueStore keyValueStore = (KeyValueStore) ((CacheStore) webchatBridge.cache).store;
                // An empty payload or invalid JSON is dropped without logging.
                if (!StringUtils.isEmpty(str2) && JsonUtils.isValidJson(str2)) {
                    try {
                        JSONObject jSONObject = new JSONObject(str2);
                        // Each key is written only when present and non-empty, so keys absent from
                        // the payload keep their previously stored values.
                        String optString = CacheStore.optString("polling_route", jSONObject);
                        if (StringUtils.isNotEmpty(optString)) {
                            keyValueStore.putString("polling_route", optString);
                        }
                        String optString2 = CacheStore.optString("push_token_sync_route", jSONObject);
                        if (StringUtils.isNotEmpty(optString2)) {
                            keyValueStore.putString("push_token_sync_route", optString2);
                        }
                        // Nested objects are persisted as serialized JSON strings, not as
                        // structured data.
                        JSONObject optJsonObject = CacheStore.optJsonObject("network_headers", jSONObject);
                        if (optJsonObject != null) {
                            keyValueStore.putString("network_headers", optJsonObject.toString());
                        }
                        JSONObject optJsonObject2 = CacheStore.optJsonObject("notification_content", jSONObject);
                        if (optJsonObject2 != null) {
                            keyValueStore.putString("notification_content", optJsonObject2.toString());
                        }
                        JSONObject optJsonObject3 = CacheStore.optJsonObject("user_data_key_mapping", jSONObject);
                        if (optJsonObject3 != null) {
                            keyValueStore.putString("user_data_key_mapping", optJsonObject3.toString());
                        }
                        JSONObject optJsonObject4 = CacheStore.optJsonObject("enableLogging", jSONObject);
                        if (optJsonObject4 != null) {
                            // The logging config is stamped with the current wall-clock
                            // milliseconds and stored under a different key than the one it was
                            // read from.
                            optJsonObject4.put("startTime", System.currentTimeMillis());
                            keyValueStore.putString("enableLoggingViaWebchat", optJsonObject4.toString());
                        }
                        return;
                    } catch (Exception e) {
                        HSLogger.e("genricDataMngr", "Unable to parse the generic sdk data", e);
                        return;
                    }
                }
                return;
            case 1:
                try {
                    // The payload must be a JSON array of action objects. If one lacks actionType,
                    // getString throws and the actions after it are skipped.
                    JSONArray jSONArray = new JSONArray(str2);
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                        String string = jSONObject2.getString("actionType");
                        HSLogger.d("wbEvntHndlr", "Received action type " + string);
                        // Action names match case-insensitively, and unrecognised actions are only
                        // logged.
                        if ("authTokenUpdate".equalsIgnoreCase(string)) {
                            webchatBridge.updateAuthToken(jSONObject2);
                        } else if ("refreshTokenExpired".equalsIgnoreCase(string)) {
                            ((UserManager) webchatBridge.userManager).onRefreshTokenExpired();
                        }
                    }
                    return;
                } catch (Exception e2) {
                    HSLogger.e("wbEvntHndlr", "Error in executing action updates from Webchat", e2);
                    return;
                }
            case 2:
                ((t_2) webchatBridge.serviceHub).B("webchat", str2);
                return;
            case 3:
                KeyValueStore keyValueStore3 = (KeyValueStore) ((t_2) webchatBridge.serviceHub).b;
                if (!StringUtils.isEmpty(str2) && JsonUtils.isValidJson(str2)) {
                    // With nothing stored yet there is nothing to delete, so the request is
                    // dropped.
                    String existingData = ((LocalStorage) keyValueStore3.localStorage).get("local_storage_data");
                    if (!StringUtils.isEmpty(existingData)) {
                        try {
                            // Example: with stored {"a":1,"b":2} and payload {"data":["a","c"]},
                            // "a" is removed, the absent "c" is skipped, and {"b":2} is written
                            // back.
                            JSONArray keysToDelete = new JSONObject(str2).getJSONArray("data");
                            JSONObject storedJson = new JSONObject(existingData);
                            for (int i4 = 0; i4 < keysToDelete.length(); i4++) {
                                String key = keysToDelete.getString(i4);
                                if (storedJson.has(key)) {
                                    storedJson.remove(key);
                                }
                            }
                            // The object is rewritten even when no requested key matched.
                            keyValueStore3.putString("local_storage_data", storedJson.toString());
                        } catch (JSONException e5) {
                            HSLogger.e("ConfigMangr", "error in deleting local storage data", e5);
                        }
                    }
                }
                return;
            case 4:
                KeyValueStore keyValueStore2 = (KeyValueStore) ((t_2) webchatBridge.serviceHub).b;
                if (!StringUtils.isEmpty(str2) && JsonUtils.isValidJson(str2)) {
                    try {
                        String storedData = ((LocalStorage) keyValueStore2.localStorage).get("local_storage_data");
                        // The merge is shallow: payload keys overwrite stored top-level keys.
                        // Example: stored {"a":1,"b":2} plus payload {"b":3,"c":4} gives
                        // {"a":1,"b":3,"c":4}.
                        if (StringUtils.isNotEmpty(storedData)) {
                            JSONObject jSONObject3 = new JSONObject(str2);
                            JSONObject jSONObject4 = new JSONObject(storedData);
                            Iterator<String> keys = jSONObject3.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                jSONObject4.put(next, jSONObject3.get(next));
                            }
                            keyValueStore2.putString("local_storage_data", jSONObject4.toString());
                        } else {
                            // With no existing data, the payload text becomes the stored object
                            // as-is.
                            keyValueStore2.putString("local_storage_data", str2);
                        }
                        return;
                    } catch (JSONException e3) {
                        jSONException = e3;
                        str = "error in storing local storage data";
                        HSLogger.e("ConfigMangr", str, jSONException);
                        return;
                    }
                }
                return;
            case 5:
                // The fragment is held weakly and may already be collected, so the call is a no-op
                // when the fragment or its activity is gone.
                ChatFragment chatFragment2 = (ChatFragment) ((WeakReference) webchatBridge.fragmentRef).get();
                if (chatFragment2 == null || (hSMainActivity = chatFragment2.activity) == null) {
                    return;
                }
                hSMainActivity.f(str2);
                return;
            case 6:
                UserManager userManager = (UserManager) webchatBridge.userManager;
                try {
                    // A missing or non-boolean issueExists is read as false, so malformed flags
                    // hide the chat icon instead of failing.
                    boolean optBoolean = new JSONObject(str2).optBoolean("issueExists", false);
                    userManager.store.put(Boolean.valueOf(optBoolean), "show_chat_icon_in_helpcenter");
                    if (optBoolean) {
                        // Only a true flag evicts the cache entry whose key is built from the
                        // user's store, and a false flag leaves the cache as it is.
                        UserManager.cache.remove(UserManager.buildKey(userManager.store));
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    HSLogger.e("wbEvntHndlr", "error in getting the issue exist flag", e4);
                    return;
                }
            default:
                // Any type outside 0 to 6 lands here and treats the payload as an error message.
                // It is silently skipped if the fragment is gone.
                ChatFragment chatFragment3 = (ChatFragment) ((WeakReference) webchatBridge.fragmentRef).get();
                if (chatFragment3 == null) {
                    return;
                }
                HSLogger.e("HSChatFragment", "Received onWebchatError event with error message: " + str2);
                chatFragment3.showError(str2);
                return;
        }
    }
}
