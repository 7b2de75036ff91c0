// Compile-only stand-in for firebase-sessions internals: only the members the code names, with empty bodies.
package time;

public class TimeSource {
    public static Time now() { return null; }
    public static class Time { public long seconds; }
}
