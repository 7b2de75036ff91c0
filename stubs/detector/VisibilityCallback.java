// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package detector;

public interface VisibilityCallback {
    void invoke();
}
