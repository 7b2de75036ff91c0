// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package model;

public class CrashlyticsReport {
    public String installationId;
    public String authToken;
    public Builder toBuilder() { return null; }
    public static class Builder { public String installationId; public String authToken; public CrashlyticsReport build() { return null; } }
}
