/*
 * Keeps the anonymous user's identity map and data under "anon_user_id_map" and "anon_user_data",
 * using the same storage pattern as the active user but with separate keys. clear leaves both keys
 * in place. The login and match checks rebuild the map from storage on each call.
 */
package app.user;

import json.JsonUtils;
import prefs.KeyValueStore;
import storage.LocalStorage;
import app.sync.HeaderSink;
import app.tasks.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnonymousUser extends HeaderSink {
    public AnonymousUser(Object dataStore) {
        super(dataStore);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final JSONObject getUserData() throws JSONException {
        String data = ((LocalStorage) ((KeyValueStore) this.dataStore).localStorage).getString("anon_user_data");
        // Missing or malformed stored data falls back to an empty object
        if (StringUtils.isEmpty(data) || !JsonUtils.isValidJson(data)) {
            data = "{}";
        }
        return new JSONObject(data);
    }

    @Override
    public final HashMap getUserIdMap() {
        return JsonUtils.toHashMap(((LocalStorage) ((KeyValueStore) this.dataStore).localStorage).getString("anon_user_id_map"));
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isLoggedIn() {
        // Passing "" as the second value means only a non-empty userId makes this true; there is
        // no email fallback.
        return StringUtils.isAnyNotEmpty((String) getUserIdMap().get("userId"), "");
    }

    @Override
    public final boolean isCurrentUser(HashMap userIdMap) {
        // Reads the same key as getUserIdMap; an empty stored map never matches.
        HashMap storedMap = JsonUtils.toHashMap(((LocalStorage) ((KeyValueStore) this.dataStore).localStorage).getString("anon_user_id_map"));
        return StringUtils.isNotEmpty(storedMap) && storedMap.equals(userIdMap);
    }

    @Override
    public final void setUserData(JSONObject userData) {
        ((KeyValueStore) this.dataStore).putString("anon_user_data", userData.toString());
    }
}
