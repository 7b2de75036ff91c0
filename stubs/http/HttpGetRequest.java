// Compile-only stand-in for Firebase Crashlytics internals (its GET request, under the name R8 left it): only the member the code names, with an empty body.
package http;

public class HttpGetRequest {
    public HttpResponse execute() throws java.io.IOException { return null; }
}
