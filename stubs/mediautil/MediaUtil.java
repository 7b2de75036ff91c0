// Stand-in for media3's Util, under the name R8 left it: the SDK level and a track type's name.
package mediautil;

import android.os.Build;

public final class MediaUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    public static String trackTypeToString(int trackType) {
        return switch (trackType) {
            case MimeTypeUtil.AUDIO -> "audio";
            case MimeTypeUtil.VIDEO -> "video";
            case MimeTypeUtil.TEXT -> "text";
            default -> "?";
        };
    }
}
