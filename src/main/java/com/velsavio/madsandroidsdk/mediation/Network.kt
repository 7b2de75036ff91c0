package com.velsavio.madsandroidsdk.mediation

import android.content.Context
import com.velsavio.oneringandroid.privacy.PrivacyHelper

/**
 * Ad networks the mediations may serve from. keyWord is matched against a lowercased network name
 * in declaration order; presenceClassName tells whether the network's SDK is in the app, and
 * dataProtectionProviderClass is the SDK class whose static privacy setters are called by
 * reflection.
 */
enum class Network(
    val keyWord: String,
    val presenceClassName: String?,
    private val dataProtectionProviderClassName: String?
) {
    AppLovin("applovin", "com.applovin.sdk.AppLovinSdk", "com.applovin.sdk.AppLovinPrivacySettings"),
    BidMachine("bidmachine", "io.bidmachine.BidMachine", "io.bidmachine.BidMachine"),
    Chartboost("chartboost", "com.chartboost.sdk.Chartboost", "com.chartboost.sdk.Chartboost"),
    Fyber("fyber", "com.fyber.inneractive.sdk.external.InneractiveAdManager", "com.fyber.inneractive.sdk.external.InneractiveAdManager"),
    InMobi("inmobi", "com.inmobi.sdk.InMobiSdk", "com.inmobi.sdk.InMobiSdk"),
    IronSource("ironsource", "com.unity3d.mediation.LevelPlay", "com.unity3d.mediation.LevelPlayPrivacySettings"),
    Mintegral("mintegral", "com.mbridge.msdk.out.MBridgeSDKFactory", "com.mbridge.msdk.out.MBridgeSDKFactory"),
    Velsavio("velsavio", "com.adsurge.adn.ads.AdSurgePrivacyConfiguration", "com.adsurge.adn.ads.AdSurgePrivacyConfiguration"),
    Moloco("moloco", "com.moloco.sdk.publisher.Moloco", "com.moloco.sdk.publisher.privacy.MolocoPrivacy"),
    Unity("unity", "com.unity3d.ads.UnityAds", "com.unity3d.ads.metadata.MetaData"),
    Vungle("vungle", "com.vungle.ads.VungleAds", "com.vungle.ads.VunglePrivacySettings"),
    AdMob("admob", "com.google.android.gms.ads.MobileAds", null),
    GoogleAdManager("admanager", "com.google.android.gms.ads.admanager.AdManagerAdView", null),
    Facebook("facebook", "com.facebook.ads.AudienceNetworkAds", "com.facebook.ads.AdSettings"),
    Amazon("amazon", "com.amazon.device.ads.AdRegistration", null),
    Pangle("pangle", "com.bytedance.sdk.openadsdk.api.init.PAGSdk", "com.bytedance.sdk.openadsdk.api.init.PAGConfig"),
    Bigo("bigo", "sg.bigo.ads.BigoAdSdk", null),
    HyprMX("hyprmx", "com.hyprmx.android.sdk.core.HyprMX", null),
    Line("line", "com.five_corp.ad.FiveAd", null),
    Kidoz("kidoz", "com.kidoz.sdk.api.KidozSDK", null),
    MobileFuse("mobilefuse", "com.mobilefuse.sdk.MobileFuse", null),
    Ogury("ogury", "com.ogury.sdk.Ogury", null),
    PubMatic("pubmatic", "com.pubmatic.sdk.common.OpenWrapSDK", null),
    Smaato("smaato", "com.smaato.sdk.core.SmaatoSdk", null),
    Superawesome("superawesome", "tv.superawesome.sdk.publisher.AwesomeAds", null),
    Verve("verve", "net.pubnative.lite.sdk.HyBid", null),
    zMaticoo("zmaticoo", "com.zmaticoo.ads.sdk.ZMaticooSdk", null),
    Unknown("unknown", null, null);

    /**
     * Null when the network's SDK is not in the app.
     */
    val dataProtectionProviderClass: Class<*>?
        get() = dataProtectionProviderClassName?.let {
            try {
                Class.forName(it)
            } catch (exception: Exception) {
                null
            }
        }

    /**
     * The consent the user gave this network in the consent platform (its IAB TCF vendor
     * consent). A network with no TCF vendor id here has none to read and counts as consented, so
     * the policy's own choice decides.
     */
    fun getConsentFromProvider(context: Context): Boolean {
        val tcfVendorId = when (this) {
            BidMachine -> 736
            Chartboost -> 2898
            InMobi -> 333
            Mintegral -> 867
            Vungle -> 667
            else -> null
        } ?: return true
        return PrivacyHelper.getVendorConsentStatus(tcfVendorId, context)
    }
}
