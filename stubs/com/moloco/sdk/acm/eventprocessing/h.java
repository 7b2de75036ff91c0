// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.eventprocessing;

public class h {
    public Object a;
    public Object d;
}
