/*
 * IOException for an expired request timeout that kotlinx coroutines can copy, keeping the URL
 * text, the timeout and the cause.
 */
package app.http;

import java.io.IOException;

import kotlinx.coroutines.CopyableThrowable;

public final class RequestTimeoutException extends IOException implements CopyableThrowable {
    public final String message;
    public final Long timeoutMillis;

    public RequestTimeoutException(String str, Long l, Throwable th) {
        // For example, ("u", 5000L) gives "Request timeout has expired [url=u,
        // request_timeout=5000 ms]", and a null timeout prints unknown instead of a number.
        super(new StringBuilder("Request timeout has expired [url=").append(str).append(", request_timeout=")
                .append(l == null ? "unknown" : (Object) l).append(" ms]").toString(), th);
        this.message = str;
        this.timeoutMillis = l;
    }

    @Override
    public final Throwable createCopy() {
        Long timeout = this.timeoutMillis;
        Throwable cause = getCause();
        return new RequestTimeoutException(this.message, timeout, cause);
    }
}
