// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package app.flows;

public class SuspendBlock implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public SuspendBlock(Object target, kotlin.coroutines.Continuation<?> completion, int kind) {}
    public Object invoke(Object collector, Object completion) { return null; }
}
