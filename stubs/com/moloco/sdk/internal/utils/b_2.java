// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.utils;

public class b_2 implements kotlin.coroutines.CoroutineContext.Key<a_2> {
    public b_2(Object mutex) {}
}
