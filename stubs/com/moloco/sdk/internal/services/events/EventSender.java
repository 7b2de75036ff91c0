// Compile-only stand-in for Moloco SDK internals: the type under which the VAST renderers take the event service.
package com.moloco.sdk.internal.services.events;

public interface EventSender {
}
