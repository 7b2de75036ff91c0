// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ilrd;

public class f implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public f(k_2 service, o_2 adData, kotlin.coroutines.Continuation<?> completion) {}
    public Object invoke(Object scope, Object completion) { return null; }
}
