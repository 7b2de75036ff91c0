/*
 * Wraps an exchange codec's source and calls complete() when the stream ends: on the first -1 from
 * the underlying read, or on close if that end was never reached. Once exhausted, later reads
 * return -1 without touching the delegate.
 */
package app.compress;

import checks.Errors;

import stream.Buffer;

import text.Strings;

public final class ForwardingSource2 extends ForwardingSource {
    public boolean exhausted;

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (!this.exhausted) {
            this.complete();
        }
        this.closed = true;
    }

    @Override
    public final long read(Buffer sink, long n) {
        sink.getClass();
        // Rejects a negative byteCount before the closed check, so that argument error is reported
        // first.
        if (n < 0L) {
            Errors.illegalArgument(Strings.concat(n, "byteCount < 0: "));
            return 0L;
        }
        if (this.closed) {
            Errors.illegalState("closed");
            return 0L;
        }
        if (this.exhausted) {
            return -1L;
        }
        final long read = super.read(sink, n);
        // Marking exhausted before complete() keeps close from calling complete() again for this
        // stream.
        if (read == -1L) {
            this.exhausted = true;
            this.complete();
            return -1L;
        }
        return read;
    }

    public ForwardingSource2(final http.ExchangeCodec codec) {
        super(codec);
    }
}
