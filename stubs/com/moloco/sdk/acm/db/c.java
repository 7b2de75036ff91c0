// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.db;

public class c {
    public String b;
    public long c;
    public int d;
    public Double e;
    public Object f_2;
}
