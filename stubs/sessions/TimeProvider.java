// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package sessions;

public class TimeProvider {
    public time.TimeSource.Time currentTime() { return null; }
}
