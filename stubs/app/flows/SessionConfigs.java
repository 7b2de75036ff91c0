// Compile-only stand-in for firebase-sessions internals: only the members the code names, with empty bodies.
package app.flows;

public class SessionConfigs {
    public SessionConfigs(Boolean sessionsEnabled, Double samplingRate, Integer sessionTimeoutSeconds, Integer cacheDuration, Long cacheUpdatedTime) {}
    public Long cacheUpdateTime;
    public Integer cacheDuration;
}
