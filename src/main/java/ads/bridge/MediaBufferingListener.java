/*
 * Forwards MediaPlayer buffering progress to dn.a, together with the u9_2 captured at
 * construction, which is stored under its t9 type.
 */
package ads.bridge;

import android.media.MediaPlayer;

import com.inmobi.media.dn;
import com.inmobi.media.t9;
import com.inmobi.media.u9_2;

public final class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final t9 target;

    public MediaBufferingListener(u9_2 owner) {
        this.target = owner;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // The percent value, which MediaPlayer reports from 0 to 100, is passed on without
        // scaling.
        dn.a(this.target, mediaPlayer, percent);
    }
}
