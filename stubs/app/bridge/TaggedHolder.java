// Compile-only stand-in for an R8-merged holder of Moloco and Firebase internals (the MRAID bridge of a template web view, the Crashlytics settings parser and continuation): only the members the code names, with empty bodies.
package app.bridge;

public class TaggedHolder implements com.google.android.gms.tasks.SuccessContinuation<Object, Object> {
    public final Object target;
    public final int kind;
    public TaggedHolder(Object target, int kind) { this.target = target; this.kind = kind; }
    public void runScript(String script) {}
    public void submit(Runnable task) {}
    public void sendMraidSizeUpdate(Object size) {}
    public app.settings.Measurement parseSettings(org.json.JSONObject json) { return null; }
    public com.google.android.gms.tasks.Task<Object> then(Object result) { return null; }
}
