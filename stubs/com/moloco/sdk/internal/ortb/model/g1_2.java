// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb.model;

public class g1_2 {
    public g1_2(h a, h b, b_2 c, e1_2 d, q_2 e) {}
}
