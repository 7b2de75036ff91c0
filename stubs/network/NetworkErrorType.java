// Compile-only stand-in for Helpshift SDK internals: network error kinds.
package network;

public enum NetworkErrorType {
    UNSUPPORTED_ENCODING_EXCEPTION
}
