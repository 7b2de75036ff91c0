// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package components;

public class Component {
    public Object dependencies;
    public Object publishedEvents;
}
