// Compile-only stand-in for firebase-sessions internals: only the members the code names, with empty bodies.
package app.flows;

public class MraidPresenter {
    public static int defaultCacheDuration;
    public SettingsCache settingsCache;
    public static class SettingsCache { public Object updateConfigs(SessionConfigs configs, kotlin.coroutines.Continuation<?> completion) { return null; } }
}
