package androidx.media3.exoplayer.analytics;

import app.flows.BackgroundTask;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.tracing.FirebaseTrace;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport;
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReportKt;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinSdkState;

import componentmodel.ComponentSpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The MAX revenue listener of the AppLovin ads, kind 25 for banners and MRECs, 26 for
 * interstitials and 27 for rewarded videos; target is the ad and arg its ad unit id. Each paid
 * impression reaches the ad in USD and is sent as an AMS impression report, in
 * AppLovinSdkState.appScope like the click reports. Kind 15 is a Firebase component factory: target
 * is the component's name and arg the component, whose own factory it runs in a trace section.
 */
public final class a_2 implements MaxAdRevenueListener, ComponentFactory {
    public final int kind;
    public final Object target;
    public final Object arg;

    public a_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        ABaseMediationAd mediationAd = (ABaseMediationAd) target;
        MediationAdInfo adInfo = new MediationAdInfo(mediationAd, ad.getNetworkName(), ad.getNetworkPlacement(), ad.getRevenue());
        mediationAd.onAdImpressionRegistered(adInfo, "USD", ad.getRevenue());
        AmsReport report = new AmsReport(AmsReportKt.AMS_EVENT_ID_IMPRESSION, mediationAd.getRequestId(), System.currentTimeMillis(), mediationAd.getAdFormat(), (String) arg);
        report.setNetworkName(ad.getNetworkName());
        report.setPlacementId(ad.getNetworkPlacement());
        report.setRevenue(ad.getRevenue());
        BuildersKt.launch(AppLovinSdkState.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new BackgroundTask(report, null, 3));
    }

    @Override
    public Object create(ComponentContainer container) {
        FirebaseTrace.pushTrace((String) target);
        try {
            return ((ComponentSpec) arg).factory.create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
