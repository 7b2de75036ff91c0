// Stand-in for the game's own direct AdMob code that R8 merged into the AdMob callbacks (their
// foreign branches, off the MAds paths): only the members those branches use.
package m9;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class g_2 {
    public i7.c a;
    public Slot b = new Slot();
    public Listener c;
    public FullScreenContentCallback f;

    public interface Listener {
        void onAdFailedToLoad(int code, String message);
        void onAdLoaded();
    }

    public static final class Slot {
        public RewardedAd b;
    }
}
