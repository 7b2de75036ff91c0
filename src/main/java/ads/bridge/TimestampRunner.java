/*
 * A Runnable that passes a stored long to one of two static methods: Kk.a for mode 0 and
 * UserSettingsManager.a for any other mode.
 */
package ads.bridge;

import com.facebook.UserSettingsManager;
import com.inmobi.media.Kk;

/** 按 mode 把 long 值交给对应方法 */
public final class TimestampRunner implements Runnable {
    public final int mode;
    public final long timestamp;

    public TimestampRunner(long timestamp, int i) {
        this.mode = i;
        // The value is fixed when the object is built, not read at the time run executes.
        this.timestamp = timestamp;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0: Kk.a(this.timestamp); break;
            default: UserSettingsManager.a(this.timestamp); break;
        }
    }
}
