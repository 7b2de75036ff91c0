/*
 * Parses one table section from the buffer into a Metadata holding one AppInfoTable per
 * application entry that has both a base URL and a URL extension; otherwise it returns null. A
 * BitReader walks three nested length-bounded loops: application entries up to the section end,
 * each entry's descriptors, and, inside one descriptor tag, length-prefixed base URLs. After each
 * descriptor and each entry, the reader is moved to the computed end, so unparsed or partly parsed
 * bytes never shift the fields that follow.
 */
package app.metadata;

import app.bits.BitReader;
import app.buffer.DecoderContext;
import app.decoding.MetadataDecoder;
import app.text.Charsets;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AitDecoder extends MetadataDecoder {
    @Override // app.decoding.MetadataDecoder
    public final Metadata decode(DecoderContext decoderContext, ByteBuffer byteBuffer) {
        byte b = byteBuffer.get();
        // Any other leading byte means the buffer does not hold the expected table, so decoding
        // stops with null.
        if (b != 116) {
            return null;
        }
        BitReader bitReader = new BitReader(byteBuffer.array(), byteBuffer.limit());
        bitReader.skipBits(12);
        int sectionLength = bitReader.readBits(12);
        // The end leaves out the section's last four bytes; for example, a length of 40 read
        // ending at byte 3 gives an end of 39.
        int sectionEnd = bitReader.getBytePosition() + sectionLength - 4;
        bitReader.skipBits(44);
        // Reads a 12-bit byte count and skips that whole block, then skips 16 more bits before the
        // entry loop starts.
        bitReader.skipBytes(bitReader.readBits(12));
        bitReader.skipBits(16);
        ArrayList arrayList = new ArrayList();
        while (bitReader.getBytePosition() < sectionEnd) {
            bitReader.skipBits(48);
            int controlCode = bitReader.readBits(8);
            bitReader.skipBits(4);
            int descriptorsLength = bitReader.readBits(12);
            int descriptorsEnd = bitReader.getBytePosition() + descriptorsLength;
            String urlBase = null;
            String urlExtension = null;
            while (bitReader.getBytePosition() < descriptorsEnd) {
                int descriptorTag = bitReader.readBits(8);
                int descriptorLength = bitReader.readBits(8);
                int descriptorEnd = bitReader.getBytePosition() + descriptorLength;
                if (descriptorTag == 2) {
                    int protocolId = bitReader.readBits(16);
                    bitReader.skipBits(8);
                    if (protocolId == 3) {
                        while (bitReader.getBytePosition() < descriptorEnd) {
                            int urlBaseLength = bitReader.readBits(8);
                            Charset charset = Charsets.TEXT;
                            byte[] bytes = new byte[urlBaseLength];
                            bitReader.readBytes(bytes, urlBaseLength);
                            // When several base URLs appear, each one overwrites the previous one,
                            // so only the last is kept.
                            urlBase = new String(bytes, charset);
                            int extensionCount = bitReader.readBits(8);
                            for (int i = 0; i < extensionCount; i++) {
                                bitReader.skipBytes(bitReader.readBits(8));
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    Charset charset = Charsets.TEXT;
                    byte[] bytes = new byte[descriptorLength];
                    bitReader.readBytes(bytes, descriptorLength);
                    urlExtension = new String(bytes, charset);
                }
                // positions are kept in bits
                bitReader.setPosition(descriptorEnd * 8);
            }
            bitReader.setPosition(descriptorsEnd * 8);
            // An entry missing either part is dropped; the stored URL is the base followed by the
            // extension, with nothing between them.
            if (urlBase != null && urlExtension != null) {
                arrayList.add(new AppInfoTable(controlCode, urlBase.concat(urlExtension)));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }

    public AitDecoder(int i) {
        super(i);
    }
}
