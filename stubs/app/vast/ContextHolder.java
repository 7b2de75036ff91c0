// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.vast;

public class ContextHolder {
    public Object context;
}
