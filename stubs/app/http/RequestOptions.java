// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package app.http;

public class RequestOptions {
}
