// Compile-only stand-in for the Moloco adapter for Google Mobile Ads mediation: only the members the code names, with empty bodies.
package mediation;

public class InterstitialAdLoader {
    public LoadCallback loadCallback;
    public com.moloco.sdk.publisher.InterstitialAd interstitialAd;
    public String bidResponse;
    public static class LoadCallback { public void onFailure(com.google.android.gms.ads.AdError error) {} }
}
