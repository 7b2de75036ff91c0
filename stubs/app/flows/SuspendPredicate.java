// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package app.flows;

public class SuspendPredicate implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public SuspendPredicate(int kind, int arity, kotlin.coroutines.Continuation<?> completion) {}
    public Object invoke(Object value, Object completion) { return null; }
}
