// Compile-only stand-in for coil internals: only the members the code names, with empty bodies.
package bitmaps;

public class BitmapHelpers {
    public static Object SUPPORTED_CONFIGS;
    public static int toPixels(Object dimension, imaging.ScaleMode scale) { return 0; }
}
