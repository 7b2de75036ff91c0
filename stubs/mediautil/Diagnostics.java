// Stand-in for media3's TraceUtil and Log, under the name R8 left them: trace sections and an info log.
package mediautil;

import android.os.Trace;
import android.util.Log;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
