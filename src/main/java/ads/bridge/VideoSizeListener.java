package ads.bridge;

import com.inmobi.media.ce_2;
import com.inmobi.media.pc_2;

// Forwards video size changes to ce_2 or pc_2, or stores the new width and
// height on the SuperAwesome video player.

public final class VideoSizeListener implements android.media.MediaPlayer.OnVideoSizeChangedListener {

    /**
     * 0 forwards to ce_2 and 1 to pc_2; any other value stores the size on the player.
     */
    public final int kind;

    public final Object target;

    public VideoSizeListener(Object target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void onVideoSizeChanged(android.media.MediaPlayer mp, int w, int h) {
        switch (this.kind) {
            case 0:
                ce_2.a((ce_2) this.target, mp, w, h);
                return;
            case 1:
                pc_2.a((pc_2) this.target, mp, w, h);
                return;
            default:
                ((tv.superawesome.sdk.publisher.videoPlayer.f) this.target).f = w;
                ((tv.superawesome.sdk.publisher.videoPlayer.f) this.target).g = h;
                return;
        }
    }
}
