// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package components;

public class RestrictedPublisher implements events.Publisher {
    public RestrictedPublisher(java.util.Set<?> allowedEvents, events.Publisher delegate) {}
}
