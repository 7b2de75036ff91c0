/*
 * A one-argument function that carries a long value. In mode 0 it passes the value with a J2 to
 * q_2.a and returns the result. In any other mode it writes the value into the given
 * MutablePreferences and returns null.
 */
package ads.bridge;

import androidx.datastore.preferences.core.MutablePreferences;

import com.inmobi.media.J2;
import com.inmobi.media.q_2;

import app.heartbeat.PreferenceStore;

/** mode 0 调用 q_2；否则把 long 值写入偏好设置 */
public final class PreferenceSetter implements functions.Consumer {
    public final int mode;
    public final long value;

    public PreferenceSetter(long value, int i) {
        this.mode = i;
        this.value = value;
    }

    @Override public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: return q_2.a(this.value, (J2) obj);
            // In this branch the argument must be MutablePreferences; the long is boxed and stored
            // under storedValueKey, which replaces any earlier value.
            default:
                ((MutablePreferences) obj).set(PreferenceStore.storedValueKey, Long.valueOf(this.value));
                return null;
        }
    }
}
