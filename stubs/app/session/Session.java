// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.session;

public class Session {
    public Listener listener;
    public Callbacks callbacks;
    public static class Listener { public void start() {} public void pause() {} }
    public static class Callbacks { public Object callbackSet; }
}
