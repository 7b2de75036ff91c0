/*
 * Handles one Byte per call to invoke and grows the builder by one token each time. The same class
 * also forwards to Pc.a; which role it plays is fixed by the constructor used, not by a code
 * passed in.
 */
package ads.bridge;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Pc;

import encoding.UrlCodec;
import functions.Consumer;
import lang.Unit;

// Kind 0 forwards to Pc.a. Kind 1 appends one byte of a URL-encoded string to
// the builder: safe bytes as they are, a space as '+' when asked, others escaped.

public final class UrlEncodingFunction implements Consumer {
    public final boolean spaceAsPlus;
    /**
     * A StringBuilder when kind is 1 and a Pc when kind is 0; invoke casts it to match.
     */
    public final Object builder;

    public final int kind;

    public UrlEncodingFunction(StringBuilder builder, boolean spaceAsPlus) {
        this.kind = 1;
        this.builder = builder;
        this.spaceAsPlus = spaceAsPlus;
    }

    public UrlEncodingFunction(boolean spaceAsPlus, Pc builder) {
        this.kind = 0;
        this.spaceAsPlus = spaceAsPlus;
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Pc.a(this.spaceAsPlus, (Pc) this.builder, (InMobiNative) obj);
            default:
                // Unboxing throws NullPointerException on null, and the cast throws if the
                // argument is not a Byte.
                byte byteValue = (Byte) obj;
                if (!UrlCodec.safeBytes.contains(byteValue) && !UrlCodec.safeSymbolBytes.contains(byteValue)) {
                    // Byte 32 is the ASCII space. For example, with spaceAsPlus true a space
                    // appends '+', and with it false the space goes to UrlCodec.escape like any
                    // other unlisted byte.
                    if (this.spaceAsPlus && byteValue == (byte) 32) {
                        ((StringBuilder) this.builder).append('+');
                        break;
                    } else {
                        ((StringBuilder) this.builder).append(UrlCodec.escape(byteValue));
                        break;
                    }
                } else {
                    ((StringBuilder) this.builder).append((char) byteValue);
                    break;
                }
        }
        // Kind 1 always returns Unit.INSTANCE, because its real output is what it has added to the
        // builder.
        return Unit.INSTANCE;
    }
}
