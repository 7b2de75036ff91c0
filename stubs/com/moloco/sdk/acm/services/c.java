// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.services;

public class c {
    public androidx.lifecycle.Lifecycle a;
    public androidx.lifecycle.LifecycleObserver b;
    public java.util.concurrent.atomic.AtomicBoolean c;
}
