// Compile-only stand-in for an unidentified ad SDK's internals: an ad callback.
package callback;

public interface AdCallback {}
