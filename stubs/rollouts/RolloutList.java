// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package rollouts;

public class RolloutList {
    public java.util.List<Object> assignments;
}
