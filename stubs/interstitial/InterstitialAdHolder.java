// Stand-in for the game's own direct AdMob code that R8 merged into the AdMob callbacks (their
// foreign branches, off the MAds paths): only the members those branches use.
package interstitial;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdHolder {
    public LoadListener loadListener;
    public FullScreenContentCallback fullScreenContentCallback;
    public AdContainer adContainer = new AdContainer();
    public LoadCallback loadCallback;

    public interface LoadListener {
        void onAdFailedToLoad(int code, String message);
        void onAdLoaded();
    }

    public interface LoadCallback {
        void onLoadFinished();
    }

    public static final class AdContainer {
        public InterstitialAd ad;
    }
}
