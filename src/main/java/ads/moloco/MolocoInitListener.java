/*
 * Receives the Moloco SDK's initialization status and routes it to one of two targets, chosen by
 * the constructor that built the listener. The kind field picks the branch. Kind 0 passes the
 * status to MolocoAdapter.e. Kind 1 reports to a Mobile Ads InitializationCompleteCallback. On
 * success, that path first copies the child-directed and under-age tags from the Mobile Ads
 * request configuration into Moloco's privacy settings, then signals success.
 */
package ads.moloco;

import ads.mediation.MediationAdapterCompanion;

import com.google.ads.mediation.moloco.MolocoMediationAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.ironsource.adapters.moloco.MolocoAdapter;
import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.moloco.sdk.publisher.privacy.MolocoPrivacy;

public final class MolocoInitListener implements MolocoInitializationListener {
    public final int kind;
    /**
     * Holds a MolocoAdapter when kind is 0 and an InitializationCompleteCallback when kind is 1;
     * the switch casts by kind, so the two must agree.
     */
    public final Object callback;

    @Override // com.moloco.sdk.publisher.MolocoInitializationListener
    public final void onMolocoInitializationStatus(MolocoInitStatus initStatus) {
        switch (this.kind) {
            case 0:
                Object adapter = this.callback;
                MolocoAdapter.e((MolocoAdapter) adapter, initStatus);
                return;
            default:
                InitializationCompleteCallback initializationCompleteCallback = (InitializationCompleteCallback) this.callback;
                MediationAdapterCompanion companion = MolocoMediationAdapter.Companion;
                if (initStatus.getInitialization() == Initialization.SUCCESS) {
                    // The user counts as age restricted when either tag equals 1; if neither tag
                    // is 1 the flag is false.
                    boolean isAgeRestricted = MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() == 1
                            || MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent() == 1;
                    MolocoPrivacy molocoPrivacy = MolocoPrivacy.INSTANCE;
                    MolocoPrivacy.PrivacySettings privacySettings = molocoPrivacy.getPrivacySettings();
                    Boolean isDoNotSell = privacySettings.isDoNotSell();
                    MolocoPrivacy.PrivacySettings privacySettings2 = molocoPrivacy.getPrivacySettings();
                    // The settings are rebuilt with the current user-consent and do-not-sell
                    // values kept, and only the age-restriction flag replaced.
                    MolocoPrivacy.setPrivacy(new MolocoPrivacy.PrivacySettings(privacySettings2.isUserConsent(), Boolean.valueOf(isAgeRestricted), isDoNotSell));
                    initializationCompleteCallback.onInitializationSucceeded();
                    return;
                }
                // Every status other than SUCCESS lands here, with the SDK's description added to
                // the failure message.
                initializationCompleteCallback.onInitializationFailed("Moloco SDK failed to initialize: " + initStatus.getDescription() + '.');
                return;
        }
    }

    /**
     * The adapter argument is not stored; only the callback is kept.
     */
    public MolocoInitListener(MolocoMediationAdapter molocoMediationAdapter, InitializationCompleteCallback initializationCompleteCallback) {
        this.kind = 1;
        this.callback = initializationCompleteCallback;
    }

    public MolocoInitListener(MolocoAdapter molocoAdapter) {
        this.kind = 0;
        this.callback = molocoAdapter;
    }
}
