// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package components;

public class Qualified {
    public static Qualified unqualified(Class<?> anInterface) { return null; }
}
