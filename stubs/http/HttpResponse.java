// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package http;

public class HttpResponse {
    public int status;
    public Object body;
    public boolean isSuccessful() { return false; }
}
