/*
 * Built from a Mediation and the game's MAdsSetup. The values taken from Configs are read once in
 * the constructor and kept, so later config changes do not reach an existing instance. Advertising
 * id, Android id, content rating and segments are read from the setup on each getter call instead.
 * AMediationManager.initialize reads the debug, test mode, content rating and segment values from
 * it.
 */
package com.velsavio.madsandroidsdk.parameters;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.mediation.Mediation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a mediation adapter is started with: the game's setup joined with the LiveOps config as it
 * stood when the mediation was picked. Debug logs and test mode are on when either side asks.
 */
public final class MediationInitParameters {
    private final Mediation mediation;
    private final MAdsSetup setup;
    private final String mediationKey;
    private final boolean testModeEnabled;
    private final boolean debugLogsEnabled;
    private final Map<AdFormat, List<String>> standardAdUnitIds;
    private final Map<AdFormat, String> postBidAdUnitsIds;

    public MediationInitParameters(Mediation mediation, MAdsSetup setup) {
        this.mediation = mediation;
        this.setup = setup;
        this.mediationKey = Configs.INSTANCE.getMediationKey$MAdsAndroidSdk_release(mediation);
        // For example, setup off and config on gives true; the flag is false only when both are
        // off.
        this.testModeEnabled = setup.getTestModeEnabled() || Configs.INSTANCE.isTestModeEnabled();
        this.debugLogsEnabled = setup.getDebugLogsEnabled() || Configs.INSTANCE.isDebugLogsEnabled();
        // Copied into a new LinkedHashMap, which keeps the config's iteration order; the lists
        // inside are the same objects.
        this.standardAdUnitIds = new LinkedHashMap<>(Configs.INSTANCE.getStandardAdUnitIds());
        this.postBidAdUnitsIds = new LinkedHashMap<>(Configs.INSTANCE.getPostBidAdUnitId());
    }

    public Mediation getMediation() {
        return mediation;
    }

    public String getMediationKey() {
        return mediationKey;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public boolean isDebugLogsEnabled() {
        return debugLogsEnabled;
    }

    public Map<AdFormat, List<String>> getStandardAdUnitIds() {
        return standardAdUnitIds;
    }

    public Map<AdFormat, String> getPostBidAdUnitsIds() {
        return postBidAdUnitsIds;
    }

    /**
     * Reads through to the setup, so the value reflects the setup at call time.
     */
    public String getAdvertisingId() {
        return setup.getAdvertisingId();
    }

    public String getAndroidId() {
        return setup.getAndroidID();
    }

    public ContentRating getContentRating() {
        return setup.getContentRating();
    }

    public String getMediationSegmentName() {
        return setup.getMediationSegmentName();
    }

    public Map<String, String> getMediationSegments() {
        return setup.getMediationSegments();
    }
}
