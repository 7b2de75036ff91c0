// Compile-only stand-in for firebase-sessions internals: only the members the code names, with empty bodies.
package app.flows;

public class MraidPresenter {
    public static int defaultCacheDuration;
    public ConfigCache settingsCache;
}
