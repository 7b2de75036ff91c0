// Stand-in for media3's MediaCodecAdapter.Factory, under the name R8 left it: compile-only.
package codecadapter;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter createAdapter(CodecAdapterConfig config) throws IOException;
}
