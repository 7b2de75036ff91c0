// Compile-only stand-in for Helpshift SDK internals: a request's headers and body.
package http;

import java.util.Map;

public final class RequestData {
    public RequestData(Map<String, String> headers, Map<String, String> body) {}
}
