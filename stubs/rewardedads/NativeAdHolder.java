// Stand-in for the game's own direct AdMob code that R8 merged into the AdMob callbacks (their
// foreign branches, off the MAds paths): only the members those branches use.
package rewardedads;

public final class NativeAdHolder {
    public Listener listener;

    public interface Listener {
        void onAdClicked();
        void onAdClosed();
        void onAdFailedToShow(int code, String message);
        void onAdImpression();
        void onAdOpened();
    }
}
