// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package network;

public class BidTokenApi {
    public BidTokenApi(Object client, Object token, Object device) {}
}
