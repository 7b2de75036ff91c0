// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package app.flows;

public class ComponentState {
    public Object items;
    public Object registered;
    public Object scope;
}
