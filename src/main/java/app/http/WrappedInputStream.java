/*
 * Adapts four kinds of byte sources to java.io.InputStream: another wrapped stream, a byte
 * channel, a buffer and a buffered source wrapper. Every override switches on kind and casts
 * source to the matching type, so the two constructor arguments must agree. Reads return -1 at end
 * of data, and single-byte reads mask to 0 to 255 so data bytes are never mistaken for -1.
 */
package app.http;

import app.buffers.ByteSource;
import app.bytes.Buffer;
import app.bytes.SourceWrapper;
import app.logging.Logger2;

import java.io.IOException;
import java.io.InputStream;

import kotlinx.coroutines.BuildersKt;

// kind selects the wrapped source: 0 another stream, 1 a byte channel, 2 a buffer, 3 a buffered source
public final class WrappedInputStream extends InputStream {
    public final int kind;
    public final Object source;

    /**
     * No type check is done here; a mismatched source surfaces as a ClassCastException on first
     * use.
     */
    public WrappedInputStream(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    private final void noOp() {
    }

    @Override
    public int available() throws IOException {
        switch (this.kind) {
            case 0:
                return ((WrappedInputStream) this.source).available();
            case 2:
                // The long size is clamped to int, e.g. 3,000,000,000 bytes reports 2147483647.
                return (int) Math.min(((Buffer) this.source).size, Integer.MAX_VALUE);
            case 3:
                SourceWrapper sourceWrapper = (SourceWrapper) this.source;
                if (!sourceWrapper.closed) {
                    return (int) Math.min(sourceWrapper.buffer.size, Integer.MAX_VALUE);
                }
                // After close this reports 0 available instead of throwing.
                Logger2.error("closed");
                return 0;
            default:
                // The channel kind falls back to InputStream's default, which reports 0.
                return super.available();
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                // Closes this stream and then the wrapped one.
                super.close();
                ((WrappedInputStream) this.source).close();
                return;
            case 1:
                io.ktor.utils.io.p0.b((io.ktor.utils.io.t_2) this.source);
                return;
            case 2:
                // Closing a buffer-backed stream does nothing, so the buffer stays readable.
                return;
            default:
                ((SourceWrapper) this.source).close();
                return;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        int result;
        switch (this.kind) {
            case 0:
                return ((WrappedInputStream) this.source).read(bArr, i, i2);
            case 1: {
                io.ktor.utils.io.t_2 channel = (io.ktor.utils.io.t_2) this.source;
                // Reading proceeds only while h() is false; otherwise it is end of stream.
                if (!channel.h()) {
                    // BuildersKt.e is run with a b_2 task when the channel's source is exhausted
                    // before reading.
                    if (channel.f().exhausted()) {
                        BuildersKt.e(new com.moloco.sdk.acm.b_2(channel, null, 23));
                    }
                    ByteSource availableSource = channel.f();
                    // At most what is buffered is read, e.g. offset 10, length 100 with 30
                    // buffered fills bArr[10..40) and returns 30.
                    int limit = Math.min((int) availableSource.size, i2);
                    int readCount = channel.f().readInto(i, i + limit, bArr);
                    if (readCount >= 0) {
                        return readCount;
                    }
                    // A negative count with h() still false returns 0 rather than end of stream.
                    if (!channel.h()) {
                        return 0;
                    }
                }
                return -1;
            }
            case 2:
                return ((Buffer) this.source).read(bArr, i, i2);
            default: {
                SourceWrapper sourceWrapper = (SourceWrapper) this.source;
                Buffer buffer = sourceWrapper.buffer;
                if (!sourceWrapper.closed) {
                    // Offset and length are passed to a check against the array size before
                    // anything is read.
                    com.moloco.sdk.internal.publisher.f0_2.k(bArr.length, i, i2);
                    // An empty buffer is refilled with up to 8192 bytes first; -1 from the source
                    // ends the stream.
                    if (buffer.size != 0 || sourceWrapper.source.read(buffer, 8192L) != -1) {
                        result = buffer.read(bArr, i, i2);
                    } else {
                        result = -1;
                    }
                } else {
                    // A closed source returns -1, so this branch signals end of stream.
                    Logger2.error("closed");
                    result = -1;
                }
                return result;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return ((Buffer) this.source) + ".inputStream()";
            case 3:
                return ((SourceWrapper) this.source) + ".inputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public final int read() {
        switch (this.kind) {
            case 0:
                return ((WrappedInputStream) this.source).read();
            case 1: {
                io.ktor.utils.io.t_2 channel = (io.ktor.utils.io.t_2) this.source;
                if (!channel.h()) {
                    if (channel.f().exhausted()) {
                        BuildersKt.e(new com.moloco.sdk.acm.b_2(channel, null, 23));
                    }
                    if (!channel.h()) {
                        // The mask turns a byte such as -1 into 255.
                        return channel.f().readByte() & 255;
                    }
                }
                return -1;
            }
            case 2: {
                Buffer buffer = (Buffer) this.source;
                // An empty buffer means end of stream; no refill is possible for this kind.
                if (buffer.size > 0) {
                    return buffer.readByte() & 255;
                }
                return -1;
            }
            default: {
                SourceWrapper sourceWrapper = (SourceWrapper) this.source;
                Buffer buffer = sourceWrapper.buffer;
                if (!sourceWrapper.closed) {
                    // The buffer is refilled only when empty. A closed source logs and returns -1
                    // below.
                    return (buffer.size != 0 || sourceWrapper.source.read(buffer, 8192L) != -1) ? buffer.readByte() & 255 : -1;
                }
                Logger2.error("closed");
                return -1;
            }
        }
    }
}
