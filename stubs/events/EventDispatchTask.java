// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package events;

public class EventDispatchTask implements Runnable {
    public EventDispatchTask(Object service, org.json.JSONArray events, int kind) {}
    public void run() {}
}
