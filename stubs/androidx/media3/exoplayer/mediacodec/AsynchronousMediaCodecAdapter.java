// Stand-in for media3's AsynchronousMediaCodecAdapter: compile-only; its factory's adapters are not built here.
package androidx.media3.exoplayer.mediacodec;

import codecadapter.CodecAdapter;
import codecadapter.CodecAdapterConfig;
import codecadapter.CodecAdapterFactory;

public final class AsynchronousMediaCodecAdapter {
    private AsynchronousMediaCodecAdapter() {
    }

    public static final class Factory implements CodecAdapterFactory {
        public Factory(int trackType) {
        }

        @Override
        public CodecAdapter createAdapter(CodecAdapterConfig config) {
            throw new UnsupportedOperationException("no asynchronous codec adapter here");
        }
    }
}
