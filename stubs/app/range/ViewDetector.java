// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.range;

public class ViewDetector {
    public Object handler;
    public int visibleTicks;
    public Object tickRunnable;
}
