// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.services;

public class a_2 {
    public com.moloco.sdk.acm.eventprocessing.c a;
}
