// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package model;

public class EventBuilder {
    public String type;
    public long timestamp;
    public byte setFlags;
    public Object app;
    public Object device;
    public Object log;
    public Object rollouts;
    public EventValue build() { return null; }
}
