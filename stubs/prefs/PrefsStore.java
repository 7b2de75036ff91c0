// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package prefs;

public class PrefsStore {
    public android.content.SharedPreferences preferences;
    public String getString(String key) { return null; }
}
