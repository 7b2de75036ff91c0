// Stand-in for media3's AsynchronousMediaCodecAdapter: compile-only; its factory's adapters are not built here.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

import codecadapter.CodecAdapter;
import codecadapter.CodecAdapterConfig;
import codecadapter.CodecAdapterFactory;

public final class AsynchronousMediaCodecAdapter implements CodecAdapter {
    public AsynchronousMediaCodecAdapter(MediaCodec codec, HandlerThread callbackThread, HandlerThread queueingThread) {
    }

    public static void initialize(AsynchronousMediaCodecAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto) {
    }

    public void release() {
    }

    public static final class Factory implements CodecAdapterFactory {
        public Factory(int trackType) {
        }

        @Override
        public CodecAdapter createAdapter(CodecAdapterConfig config) {
            // Always throws here, whereas media3's factory builds and returns an asynchronous
            // adapter for the configured codec.
            throw new UnsupportedOperationException("no asynchronous codec adapter here");
        }
    }
}
