// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package httpclient;

public class HttpClients {
    public static Object create(Object configuration) { return null; }
}
