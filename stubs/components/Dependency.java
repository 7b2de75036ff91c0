// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package components;

public class Dependency {
    public int injection;
    public int type;
    public Object anInterface;
}
