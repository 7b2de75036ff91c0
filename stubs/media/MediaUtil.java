// Compile-only stand-in for ExoPlayer internals: only the members the code names, with empty bodies.
package media;

public class MediaUtil {
    public static int sdkLevel;
}
