// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.tasks;

public class CountEvent {
    public String name;
    public long count;
    public java.util.List<?> tags;
}
