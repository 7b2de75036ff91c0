// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package model;

public class EventValue extends Event {
    public Object app;
    public EventBuilder toBuilder() { return null; }
}
