// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package metadata;

public class RolloutAssignmentValue extends app.core.RolloutAssignment {
    public String variantId;
    public String rolloutId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
}
