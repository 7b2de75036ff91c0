// Compile-only stand-in for the Firebase heartbeat storage (firebase-common internals): only the members the code names, with empty bodies.
package app.heartbeat;

public class PreferenceStore {
    public static final androidx.datastore.preferences.core.Preferences.Key<String> VALUE_KEY = androidx.datastore.preferences.core.PreferencesKeys.stringKey("value");
    public void update(androidx.datastore.preferences.core.MutablePreferences preferences, String value) {}
}
