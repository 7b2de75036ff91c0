// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package app.functions;

public class BridgeFunction implements kotlin.jvm.functions.Function0<Object> {
    public BridgeFunction(Object target, int kind) {}
    public Object invoke() { return null; }
}
