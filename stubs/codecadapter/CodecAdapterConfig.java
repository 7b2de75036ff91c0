// Stand-in for media3's MediaCodecAdapter.Configuration, under the name R8 left it: compile-only,
// the fields the code reads.
package codecadapter;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

public final class CodecAdapterConfig {
    public CodecInfo codecInfo;
    public Format format;
    public MediaFormat mediaFormat;
    public Surface surface;
    public MediaCrypto crypto;

    public static final class CodecInfo {
        public String name;
    }

    public static final class Format {
        public String mimeType;
    }
}
