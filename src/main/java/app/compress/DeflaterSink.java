/*
 * Writes bytes to a downstream sink, as the class comment describes, with one constructor per
 * kind. Kind 1 feeds each input segment to the Deflater and drains compressed output into the
 * upstream buffer's writable segments through deflate. closed is shared by both kinds: kind 0
 * rejects writes once it is set, and kind 1 ignores close calls after the first. close always
 * tries every cleanup step and rethrows the first failure unchecked through sneakyThrow.
 */
package app.compress;

import java.io.IOException;
import java.util.zip.Deflater;

import checks.Errors;

import stream.Buffer;
import stream.BufferedSink;
import stream.ForwardingTimeout;
import stream.OutputSink;
import stream.Segment;
import stream.SegmentPool;
import stream.Sink;
import stream.Timeout;

/**
 * Two sinks in one class: kind 0 writes a known length through an exchange codec,
 * kind 1 compresses into a buffered sink with a {@link Deflater}.
 */
public final class DeflaterSink implements Sink {
    /**
     * Kind 0 holds the exchange codec, kind 1 the Deflater.
     */
    public final Object delegate;
    /**
     * Kind 0 holds a ForwardingTimeout over the codec sink's timeout; kind 1 holds the
     * BufferedSink that receives compressed bytes.
     */
    public final Object upstream;
    public boolean closed;
    public final int kind;

    public DeflaterSink(http.ExchangeCodec sink) {
        this.kind = 0;
        this.delegate = sink;
        this.upstream = new ForwardingTimeout(((OutputSink) sink.sink).timeout());
    }

    /**
     * Pulls output until the Deflater has nothing more to give for its current input; output goes
     * straight into the upstream buffer and complete segments are emitted as they fill.
     */
    public void deflate(boolean syncFlush) {
        try {
            Deflater deflater = (Deflater) this.delegate;
            BufferedSink buffer = (BufferedSink) this.upstream;
            Buffer target = buffer.buffer;
            while (true) {
                // Asks for a segment with at least one free byte; 8192 - limit is the space left
                // in that segment, given 8192-byte segments.
                Segment segment = target.writableSegment(1);
                byte[] data = segment.data;
                int limit = segment.limit;
                int bytesWritten;
                try {
                    if (syncFlush) {
                        // Mode 2 is Deflater.SYNC_FLUSH, which forces all pending compressed data
                        // out so a flush leaves the stream decodable so far.
                        bytesWritten = deflater.deflate(data, limit, 8192 - limit, 2);
                    } else {
                        bytesWritten = deflater.deflate(data, limit, 8192 - limit);
                    }
                }
                catch (NullPointerException e) {
                    // A Deflater that has been ended can throw NullPointerException here, which is
                    // reported as an IOException instead.
                    throw new IOException("Deflater already closed", e);
                }
                // Progress was made, so loop again, since one call may not drain all output.
                if (bytesWritten > 0) {
                    segment.limit += bytesWritten;
                    target.size += (long) bytesWritten;
                    buffer.emitCompleteSegments();
                    continue;
                }
                // When nothing was produced and more input is needed, stop; a segment that stayed
                // empty is unlinked and returned to the pool so the buffer holds no empty tail.
                if (deflater.needsInput()) {
                    if (segment.pos == segment.limit) {
                        target.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    http.ExchangeCodec codec = (http.ExchangeCodec) this.delegate;
                    // Kind 0 only detaches the timeout and sets state 3, leaving the codec sink
                    // itself open; the closed flag makes a second close do nothing.
                    if (!this.closed) {
                        this.closed = true;
                        ForwardingTimeout upstream = (ForwardingTimeout) this.upstream;
                        final Timeout previous = upstream.delegate;
                        // Swapping in Timeout.NONE before clearing stops the old timeout from
                        // applying to this stream after close.
                        upstream.delegate = Timeout.NONE;
                        previous.clearDeadline();
                        previous.clearTimeout();
                        codec.state = 3;
                        return;
                    }
                    return;
                }
                default: {
                    Deflater deflater = (Deflater) this.delegate;
                    if (this.closed) {
                        return;
                    }
                    Throwable t = null;
                    try {
                        // finish then deflate(false) writes the trailing compressed data; each
                        // later step runs even if this one fails.
                        deflater.finish();
                        this.deflate(false);
                    }
                    catch (Throwable t2) {
                        t = t2;
                    }
                    try {
                        deflater.end();
                    }
                    catch (Throwable t3) {
                        // Only the first failure is kept; later ones are dropped so the original
                        // cause is rethrown.
                        if (t == null) {
                            t = t3;
                        }
                    }
                    try {
                        ((BufferedSink) this.upstream).close();
                    }
                    catch (Throwable t4) {
                        if (t == null) {
                            t = t4;
                        }
                    }
                    // Set even on failure, so a retried close will not end the Deflater or close
                    // upstream twice.
                    this.closed = true;
                    if (t != null) {
                        throw t;
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void flush() {
        switch (this.kind) {
            case 0: {
                if (!this.closed) {
                    ((OutputSink) ((http.ExchangeCodec) this.delegate).sink).flush();
                    break;
                }
                break;
            }
            default: {
                // Sync-flush the deflater first so the upstream flush includes every byte written
                // so far.
                this.deflate(true);
                ((BufferedSink) this.upstream).flush();
            }
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        final int kind = this.kind;
        final Object delegate = this.delegate;
        switch (kind) {
            case 0: {
                source.getClass();
                if (!this.closed) {
                    final long size = source.size;
                    final byte[] empty = bytes.ByteArrays.EMPTY;
                    // Rejects a negative byteCount or one larger than source.size; for example
                    // size 10 and byteCount 12 throws ArrayIndexOutOfBoundsException.
                    if ((byteCount | 0x0L) < 0L || 0L > size || size - 0L < byteCount) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    ((OutputSink) ((http.ExchangeCodec) delegate).sink).write(source, byteCount);
                    break;
                }
                Errors.illegalState("closed");
                break;
            }
            default: {
                source.getClass();
                com.moloco.sdk.internal.publisher.f0_2.k(source.size, 0L, byteCount);
                // Consumes the source one head segment at a time; with byteCount 10000 and a head
                // holding 8192 bytes, the first pass feeds 8192 and the next feeds 1808 from the
                // following segment.
                while (byteCount > 0L) {
                    Segment head = source.head;
                    head.getClass();
                    int min = (int) Math.min(byteCount, head.limit - head.pos);
                    ((Deflater) delegate).setInput(head.data, head.pos, min);
                    // Draining after each setInput is needed because the Deflater keeps a
                    // reference to the array, and the segment is recycled right after.
                    this.deflate(false);
                    source.size -= min;
                    head.pos += min;
                    // Fully consumed head segments are unlinked and pooled so source.head always
                    // points at unread data.
                    if (head.pos == head.limit) {
                        source.head = head.pop();
                        SegmentPool.recycle(head);
                    }
                    byteCount -= min;
                }
            }
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0: {
                // Returns the forwarding wrapper so close can later detach it.
                return (ForwardingTimeout) this.upstream;
            }
            default: {
                return ((BufferedSink) this.upstream).sink.timeout();
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                return "DeflaterSink(" + (BufferedSink) this.upstream + ")";
            }
        }
    }

    public DeflaterSink(BufferedSink upstream, Deflater deflater) {
        this.kind = 1;
        this.upstream = upstream;
        this.delegate = deflater;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets checked exceptions such as IOException pass through methods that
        // do not declare them.
        throw (T) thrown;
    }
}
