// Compile-only stand-in for SuperAwesome SDK internals: a remote flag.
package ed;

public final class a_2 {
    public Object a;

    public a_2(Object value, h conditions, Object defaultValue) {}
}
