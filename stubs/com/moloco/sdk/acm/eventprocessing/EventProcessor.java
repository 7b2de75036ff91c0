// Compile-only stand-in for Moloco SDK internals: the tracking-URL sender of a VAST renderer; only the members the code names, with empty bodies.
package com.moloco.sdk.acm.eventprocessing;

public class EventProcessor {
    public Object c_3;
    public Object f_2;
    public EventProcessor(com.moloco.sdk.internal.services.events.EventSender eventSender, java.util.List startEvents, java.util.List completeEvents, java.util.List beforeCompleteEvents) {}
}
