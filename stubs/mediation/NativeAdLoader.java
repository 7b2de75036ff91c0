// Compile-only stand-in for the Moloco adapter for Google Mobile Ads mediation: only the members the code names, with empty bodies.
package mediation;

public class NativeAdLoader {
    public InterstitialAdLoader.LoadCallback loadCallback;
    public com.moloco.sdk.publisher.NativeAd nativeAd;
    public String bidResponse;
}
