// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package core;

public class NetworkWrapper {
    public NetworkWrapper(Object request, int kind) {}
}
