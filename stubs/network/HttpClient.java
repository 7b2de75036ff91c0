// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package network;

public class HttpClient {
}
