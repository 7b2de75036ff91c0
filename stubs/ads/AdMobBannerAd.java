// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package ads;

public class AdMobBannerAd {
    public static Object load(Object resource, android.content.Context context, Object eventService, Object linkHandler, int width, int height, Object adEventListener, Object companionCallback, boolean inlineInstallEnabled, Object inlineInstallHandler, kotlin.coroutines.Continuation<?> completion) { return null; }
}
