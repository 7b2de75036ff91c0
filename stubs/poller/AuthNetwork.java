// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package poller;

public class AuthNetwork {
    public AuthNetwork(Object network, Object userManager, Object client, boolean authenticated, Object networkOption) {}
    public http.HttpResponse execute(requests.RequestData data) { return null; }
}
