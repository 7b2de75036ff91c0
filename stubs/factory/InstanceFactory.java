// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package factory;

public class InstanceFactory {
    public static Object create(Object policy) { return null; }
}
