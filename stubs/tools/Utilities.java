// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package tools;

public class Utilities {
    public static String fileNameFor(String url) { return null; }
    public static boolean n(java.io.File file) { return false; }
    public static Object detectGestures(Object pointerScope, Object handler, kotlin.coroutines.Continuation<?> completion) { return null; }
}
