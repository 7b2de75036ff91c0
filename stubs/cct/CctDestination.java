// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package cct;

public class CctDestination {
    public CctDestination(String endpoint, String apiKey) {}
}
