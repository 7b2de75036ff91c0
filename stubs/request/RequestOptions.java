// Compile-only stand-in for Moloco SDK internals: request options.
package request;

public final class RequestOptions {}
