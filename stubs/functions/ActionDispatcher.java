// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package functions;

public class ActionDispatcher implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public ActionDispatcher(Object target, int kind) {}
    public kotlin.Unit invoke() { return kotlin.Unit.INSTANCE; }
}
