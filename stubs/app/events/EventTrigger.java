// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.events;

public class EventTrigger {
    public void fire() {}
}
