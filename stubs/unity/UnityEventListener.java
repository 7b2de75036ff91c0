// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package unity;

public interface UnityEventListener {
    void onEventOccurred(String eventName, String data);
}
