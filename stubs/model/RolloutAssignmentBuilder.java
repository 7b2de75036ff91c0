// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package model;

public class RolloutAssignmentBuilder {
    public Object variant;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public byte setFlags;
    public Object build() { return null; }
}
