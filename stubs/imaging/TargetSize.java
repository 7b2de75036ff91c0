// Compile-only stand-in for coil internals: only the members the code names, with empty bodies.
package imaging;

public class TargetSize {
    public static TargetSize ORIGINAL;
    public Object width;
    public Object height;
}
