/*
 * Wraps an object by passing it straight to the HeaderSink constructor, with no behaviour of its
 * own.
 */
package app.sync;

public final class ResultWrapper extends HeaderSink {
    public ResultWrapper(Object obj) {
        super(obj);
    }
}
