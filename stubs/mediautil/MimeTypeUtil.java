// Stand-in for media3's MimeTypes, under the name R8 left it: the track type of a MIME type.
package mediautil;

public final class MimeTypeUtil {
    static final int AUDIO = 1;
    static final int VIDEO = 2;
    static final int TEXT = 3;

    private MimeTypeUtil() {
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null) return -1;
        if (mimeType.startsWith("audio/")) return AUDIO;
        if (mimeType.startsWith("video/")) return VIDEO;
        if (mimeType.startsWith("text/")) return TEXT;
        return -1;
    }
}
