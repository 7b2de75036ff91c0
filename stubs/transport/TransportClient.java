// Compile-only stand-in for Moloco SDK internals: the HTTP transport client.
package transport;

import request.RequestOptions;

public interface TransportClient {
    boolean send(String url);

    boolean send(String name, String encoding, byte[] data, RequestOptions options);
}
