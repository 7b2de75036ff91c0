/*
 * Hands a wrapped push message a callback at most once per instance, using a shared AtomicBoolean
 * that starts false and flips on the first consume. Later calls leave the message untouched and
 * only log a debug line with the instance hash code.
 */
package app.webchat;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.v_2;
import com.helpshift.log.HSLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsumeOnceEvent {

    public final AtomicBoolean consumed;
    public final int eventId;
    public final Fragment fragment;
    public final v_2 pushMessage;
    public final String tag;

    public ConsumeOnceEvent(Fragment fragment, v_2 remoteMessage, String str, int i) {
        this.eventId = i;
        this.fragment = fragment;
        this.tag = str;
        this.consumed = new AtomicBoolean(false);
        this.pushMessage = remoteMessage;
    }

    public final void consume() {
        // The hash code is captured before the flag check so the callback and the skip log report
        // the same identity value.
        int hashCode = hashCode();
        AtomicBoolean atomicBoolean = this.consumed;
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true);
            v_2 message = this.pushMessage;
            androidx.core.content.res.a_2 callback = new androidx.core.content.res.a_2(this, hashCode, 9);
            message.y(callback);
            return;
        }
        HSLogger.d("ConsumeOnceListener", "Skipping consume of event in callback: " + hashCode);
    }
}
