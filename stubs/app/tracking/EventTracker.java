// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.tracking;

public class EventTracker {
    public static EventTracker instance;
    public void beforeDialogDismiss() {}
    public void afterDialogDismiss() {}
}
