// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.utils;

public class a_2 extends kotlin.coroutines.AbstractCoroutineContextElement {
    public a_2(b_2 key) { super(key); }
}
