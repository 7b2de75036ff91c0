// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package requests;

public class RequestData {
    public RequestData(java.util.Map<?, ?> headers, java.util.Map<?, ?> body) {}
}
