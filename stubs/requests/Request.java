// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package requests;

public class Request {
    public Request(Object client, String route, int method) {}
}
