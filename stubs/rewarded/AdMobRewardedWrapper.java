// Stand-in for the game's own direct AdMob code that R8 merged into the AdMob callbacks (their
// foreign branches, off the MAds paths): only the members those branches use.
package rewarded;

import android.view.View;
import android.view.ViewGroup;

public final class AdMobRewardedWrapper {
    public Listener listener;
    public Views views = new Views();

    public interface Listener {
        void onAdClicked();
        void onAdClosed();
        void onAdFailedToLoad(int code, String message);
        void onAdImpression();
        void onAdLoaded();
        void onAdOpened();
    }

    public static final class Views {
        public ViewGroup container;
        public View adView;
    }
}
