// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package helpers;

public class Helpers {
    public static Object createVastRenderer(Object model, android.content.Context context, Object c, Object d, int width, int height, Object factory, Object retryPolicy, boolean muted, Object listener) { return null; }
}
