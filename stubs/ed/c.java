// Compile-only stand-in for SuperAwesome SDK internals: the flags' source.
package ed;

public final class c {
    public static c c;
}
