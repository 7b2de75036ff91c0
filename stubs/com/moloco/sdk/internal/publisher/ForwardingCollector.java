// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.publisher;

public class ForwardingCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public ForwardingCollector(Object target, int kind) {}
    public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) { return null; }
}
