/*
 * Keeps the active user's identity map and free-form data in local storage under "active_user" and
 * "active_user_data". It reads through the store's LocalStorage and writes the data through
 * KeyValueStore. Each check rebuilds the identity map from storage on every call, so no user state
 * is held in fields.
 */
package app.user;

import json.JsonUtils;
import prefs.KeyValueStore;
import storage.LocalStorage;
import app.sync.HeaderSink;
import app.tasks.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveUser extends HeaderSink {
    public ActiveUser(Object dataStore) {
        super(dataStore);
    }

    @Override
    public final void clear() {
        // The data key is reset to "{}" instead of removed, so a later getUserData yields an empty
        // object.
        KeyValueStore keyValueStore = (KeyValueStore) this.dataStore;
        ((LocalStorage) keyValueStore.localStorage).remove("active_user");
        keyValueStore.putString("active_user_data", "{}");
        keyValueStore.saveArray(new JSONArray());
    }

    @Override
    public final JSONObject getUserData() throws JSONException {
        String data = ((LocalStorage) ((KeyValueStore) this.dataStore).localStorage).getString("active_user_data");
        // Missing or malformed stored data falls back to an empty object
        if (StringUtils.isEmpty(data) || !JsonUtils.isValidJson(data)) {
            data = "{}";
        }
        return new JSONObject(data);
    }

    @Override
    public final HashMap getUserIdMap() {
        return JsonUtils.toHashMap(((LocalStorage) ((KeyValueStore) this.dataStore).localStorage).getString("active_user"));
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isLoggedIn() {
        HashMap user = getUserIdMap();
        // A non-empty userId or a non-empty userEmail counts as logged in, so an identity holding
        // only an email still qualifies.
        return StringUtils.isAnyNotEmpty((String) user.get("userId"), (String) user.get("userEmail"));
    }

    @Override
    public final boolean isCurrentUser(HashMap userIdMap) {
        HashMap user = getUserIdMap();
        // An empty stored map never matches, even when the argument is also empty.
        return StringUtils.isNotEmpty(user) && user.equals(userIdMap);
    }

    @Override
    public final void setUserData(JSONObject userData) {
        ((KeyValueStore) this.dataStore).putString("active_user_data", userData.toString());
    }
}
