// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package deps;

public class ServiceDependencies {
    public ServiceDependencies(Object dispatchers, Object services) {}
}
