// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package config;

public class ConfigStore {
    public Object prefs;
    public Object platformId;
    public void putString(String key, String value) {}
    public org.json.JSONArray getBreadcrumbs() { return null; }
    public String getDomain() { return null; }
    public String getPushToken() { return null; }
}
