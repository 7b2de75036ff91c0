// Compile-only stand-in for SuperAwesome SDK internals: a percentage flag condition.
package ed;

public final class f {
    public f(int percentage) {}
}
