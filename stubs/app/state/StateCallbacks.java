// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.state;

public interface StateCallbacks {
    void onStarted();
    void onFinished();
    void onPaused();
    void onStopped();
}
