// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.callbacks;

public class CallbackSet {
    public Object started;
    public Object finished;
    public Object paused;
    public Object stopped;
}
