// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.eventprocessing;

public class d_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public d_2(String name, Object bridge, int type, long value, java.util.ArrayList<?> tags, kotlin.coroutines.Continuation<?> completion) {}
    public Object invoke(Object scope, Object completion) { return null; }
}
