// Compile-only stand-in for Helpshift SDK internals: wraps a failure as the SDK's API exception.
package network;

public final class NetworkErrors {
    public static RuntimeException wrap(Exception exception, NetworkErrorType type, String message) {
        return new RuntimeException(message, exception);
    }
}
