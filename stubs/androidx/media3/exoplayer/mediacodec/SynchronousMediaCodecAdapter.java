// Stand-in for media3's SynchronousMediaCodecAdapter: compile-only, holds the codec.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;

import codecadapter.CodecAdapter;

public final class SynchronousMediaCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public SynchronousMediaCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }
}
