// Compile-only stand-in for ExoPlayer internals: ExtractorInput.
package o2;

import java.io.IOException;

public interface k_2 {
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void advancePeekPosition(int length) throws IOException;

    void resetPeekPosition();
}
