// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.eventprocessing;

public class b_2 {
    public static int[] a;
}
