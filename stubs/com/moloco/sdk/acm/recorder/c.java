// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.recorder;

import com.moloco.sdk.acm.f;

public class c extends b_2 {
    public f c(String name) { return new f(name); }
    public void b(f event) {}
    public void a(f event) {}
}
