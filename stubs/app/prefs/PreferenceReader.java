// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package app.prefs;

public class PreferenceReader {
    public String get(String key) { return null; }
}
