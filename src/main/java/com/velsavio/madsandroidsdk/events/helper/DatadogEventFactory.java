/*
 * Builds the EventParams for one Datadog counter metric. The params carry a shared header, the
 * metric type, the sample rate, a value of 100 divided by the sample rate, and tags chosen by the
 * event's ordinal. The header is assembled from MediationUtils values and
 * DatadogReporter.datadogTag, but only after each required field passes a non-empty check. A
 * complete header is kept in headerCache and reused by later calls. If any required field is
 * missing, no header is cached, and the next call tries again. isDataDogEnabled reports whether
 * the configured sample rate is above zero.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.velsavio.madsandroidsdk.MAdsSDK;
import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.events.EventKey;
import com.velsavio.madsandroidsdk.events.EventParams;
import com.velsavio.madsandroidsdk.events.models.DatadogHeader;
import com.velsavio.madsandroidsdk.events.models.DatadogTag;
import com.velsavio.madsandroidsdk.events.models.EventName;
import com.velsavio.madsandroidsdk.events.models.MetricType;
import com.velsavio.madsandroidsdk.events.models.TagKey;
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineScope;

public abstract class DatadogEventFactory {
    public static final Lazy<CoroutineScope> headerProvider = (Lazy) LazyKt.lazy(new ServiceFactory(0));
    /**
     * Stays null until every required header field passes its check; once set, it is never cleared
     * here, and later createEvent calls skip the build.
     */
    public static DatadogHeader headerCache;

    /**
     * args is read by position, and its meaning depends on eventName: booleans, segment strings
     * and integer overrides for some events, and an ABaseMediationAd in args[0] for others.
     */
    public static EventParams createEvent(EventName eventName, int sampleRate, Object... args) {
        MetricType metricType = MetricType.Counter;
        EventParams eventParams = new EventParams(0);
        // Integer division, with zero guarded to avoid division by zero: a rate of 20 gives 5, 30
        // gives 3 (truncated), 150 gives 0 and 0 gives 0.
        int value = sampleRate == 0 ? 0 : 100 / sampleRate;
        DatadogHeader datadogHeader = headerCache;
        // A new header is built only on cache miss; the local datadogHeader keeps the cached value
        // when one exists.
        if (headerCache == null){
        EventKey appIdKey = EventKey.AppId;
        EventKey appVersionKey = EventKey.AppVersion;
        EventKey environmentKey = EventKey.Environment;
        EventKey platformKey = EventKey.Platform;
        TagKey clientVersionKey = TagKey.ClientVersion;
        TagKey bundleIdKey = TagKey.BundleId;
        TagKey appKeyKey = TagKey.AppKey;
        // Keys mix EventKey and TagKey entries, so every read below goes through Object and an
        // instanceof check.
        Map mapOfEntries = new LinkedHashMap();
        MediationUtils utils = MediationUtils.INSTANCE;
        mapOfEntries.put(appIdKey, utils.getAppId$MAdsAndroidSdk_release());
        mapOfEntries.put(appVersionKey, utils.getSDKVersion$MAdsAndroidSdk_release());
        mapOfEntries.put(clientVersionKey, utils.getAppVersion$MAdsAndroidSdk_release());
        mapOfEntries.put(bundleIdKey, utils.getBundleId$MAdsAndroidSdk_release());
        String reporterAppKey = DatadogReporter.datadogTag;
        // A null reporter tag becomes an empty string, which then fails the AppKey check, so no
        // header is cached until the tag is set.
        mapOfEntries.put(appKeyKey, reporterAppKey == null ? "" : reporterAppKey);
        mapOfEntries.put(platformKey, utils.getPlatform$MAdsAndroidSdk_release());
        // The environment is fixed, so its check below can only pass.
        mapOfEntries.put(environmentKey, "production");

        Object _get_appId = mapOfEntries.get(appIdKey);
        String appId;
        String appVersion;
        String environment;
        String platform;
        String bundleId;
        String appKey;
        // Any non-String value is treated as missing, exactly like null.
        if (_get_appId != null) {
            if (!(_get_appId instanceof String)) {
                _get_appId = null;
            }
            appId = (String) _get_appId;
        } else {
            appId = null;
        }
        // Checks run in a fixed order: AppId, AppVersion, Environment, Platform, BundleId, AppKey.
        // The first empty or missing field logs a DEBUG line and ends the build with datadogHeader
        // left null. ClientVersion is never checked.
        if (appId == null || appId.length() == 0) {
            utils.log(LogLevel.DEBUG, "DatadogEvent - Header - Param AppId can not be null or empty.");
        } else {
            Object _get_appVersion = mapOfEntries.get(appVersionKey);
            if (_get_appVersion != null) {
                if (!(_get_appVersion instanceof String)) {
                    _get_appVersion = null;
                }
                appVersion = (String) _get_appVersion;
            } else {
                appVersion = null;
            }
            if (appVersion == null || appVersion.length() == 0) {
                utils.log(LogLevel.DEBUG, "DatadogEvent - Header - Param AppVersion can not be null or empty.");
            } else {
                Object _get_environment = mapOfEntries.get(environmentKey);
                if (_get_environment != null) {
                    if (!(_get_environment instanceof String)) {
                        _get_environment = null;
                    }
                    environment = (String) _get_environment;
                } else {
                    environment = null;
                }
                if (environment == null || environment.length() == 0) {
                    utils.log(LogLevel.DEBUG, "DatadogEvent - Header - Param Environment can not be null or empty.");
                } else {
                    Object _get_platform = mapOfEntries.get(platformKey);
                    if (_get_platform != null) {
                        if (!(_get_platform instanceof String)) {
                            _get_platform = null;
                        }
                        platform = (String) _get_platform;
                    } else {
                        platform = null;
                    }
                    if (platform == null || platform.length() == 0) {
                        utils.log(LogLevel.DEBUG, "DatadogEvent - Header - Param Platform can not be null or empty.");
                    } else {
                        Object _get_bundleId = mapOfEntries.get(bundleIdKey);
                        if (_get_bundleId != null) {
                            if (!(_get_bundleId instanceof String)) {
                                _get_bundleId = null;
                            }
                            bundleId = (String) _get_bundleId;
                        } else {
                            bundleId = null;
                        }
                        if (bundleId == null || bundleId.length() == 0) {
                            utils.log(LogLevel.DEBUG, "DatadogEvent - Header - Param BundleId can not be null or empty.");
                        } else {
                            Object _get_appKey = mapOfEntries.get(appKeyKey);
                            if (_get_appKey != null) {
                                if (!(_get_appKey instanceof String)) {
                                    _get_appKey = null;
                                }
                                appKey = (String) _get_appKey;
                            } else {
                                appKey = null;
                            }
                            if (appKey == null || appKey.length() == 0) {
                                utils.log(LogLevel.DEBUG, "DatadogEvent - Header - Param AppKey can not be null or empty.");
                            } else {
                                // The header's tag list gets three entries in order: BundleId,
                                // AppKey, ClientVersion; the other four fields become
                                // DatadogHeader constructor arguments.
                                ArrayList headerTags = new ArrayList();
                                Object bundleIdValue = mapOfEntries.get(bundleIdKey);
                                String bundleIdTag = (String) (!(bundleIdValue instanceof String) ? null : bundleIdValue);
                                // The getClass() calls act as non-null assertions and throw
                                // NullPointerException on a null value.
                                bundleIdTag.getClass();
                                headerTags.add(new DatadogTag(bundleIdKey, bundleIdTag));
                                Object appKeyValue = mapOfEntries.get(appKeyKey);
                                String appKeyTag = (String) (!(appKeyValue instanceof String) ? null : appKeyValue);
                                appKeyTag.getClass();
                                headerTags.add(new DatadogTag(appKeyKey, appKeyTag));
                                Object clientVersionValue = mapOfEntries.get(clientVersionKey);
                                String clientVersionTag = (String) (!(clientVersionValue instanceof String) ? null : clientVersionValue);
                                // ClientVersion was not validated above, so a null or non-String
                                // app version from MediationUtils throws NullPointerException here
                                // instead of logging.
                                clientVersionTag.getClass();
                                headerTags.add(new DatadogTag(clientVersionKey, clientVersionTag));
                                Object environmentValue = mapOfEntries.get(environmentKey);
                                environment = (String) (!(environmentValue instanceof String) ? null : environmentValue);
                                environment.getClass();
                                Object platformValue = mapOfEntries.get(platformKey);
                                platform = (String) (!(platformValue instanceof String) ? null : platformValue);
                                platform.getClass();
                                Object appVersionValue = mapOfEntries.get(appVersionKey);
                                appVersion = (String) (!(appVersionValue instanceof String) ? null : appVersionValue);
                                appVersion.getClass();
                                Object appIdValue = mapOfEntries.get(appIdKey);
                                appId = (String) (!(appIdValue instanceof String) ? null : appIdValue);
                                appId.getClass();

                                // Argument order is environment, tags, platform, appVersion,
                                // appId; appVersion holds the SDK version read under the
                                // AppVersion key.
                                datadogHeader = new DatadogHeader(environment, headerTags, platform, appVersion, appId);
                                headerCache = datadogHeader;
                            }
                        }
                    }
                }
            }
        }
        }
        Map attributes = eventParams.attributes;
        // When the header could not be built, the event is still produced, just without a Header
        // attribute.
        if (datadogHeader != null) {
            attributes.put(EventKey.Header, datadogHeader);
        }
        attributes.put(EventKey.Metric, metricType);
        attributes.put(EventKey.SampleRate, Integer.valueOf(sampleRate));
        // Set before the switch, so a later branch can overwrite it with a caller-supplied value.
        attributes.put(EventKey.Value, Integer.valueOf(value));
        // Attached to the attributes only by branches that put EventKey.Tags; for the ordinals
        // that return early, the empty list is discarded.
        List tags = new ArrayList();
        // Cases follow the declaration order of EventName
        switch (eventName.ordinal()) {
            // These ordinals carry only the header, metric, sample rate and value, and ignore args
            // entirely.
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 15:
                return eventParams;
            // Needs at least two args: fewer throws ArrayIndexOutOfBoundsException, while a wrong
            // type only skips that tag.
            case 2: {
                attributes.put(EventKey.Tags, tags);
                Object cachedArg = args[0];
                Boolean cached = cachedArg instanceof Boolean ? (Boolean) cachedArg : null;
                if (cached != null) {
                    // The boolean is tagged as its text, for example Boolean.TRUE becomes "true".
                    tags.add(new DatadogTag(TagKey.Cached, String.valueOf(cached.booleanValue())));
                }
                Object segmentArg = args[1];
                String segment = segmentArg instanceof String ? (String) segmentArg : null;
                if (segment != null) {
                    tags.add(new DatadogTag(TagKey.Segment, segment));
                }
                return eventParams;
            }
            // Needs three args; an Integer in args[2] replaces the computed Value, so with a
            // sample rate of 10 the value 10 becomes, for example, 250 when args[2] is 250.
            case 3: {
                attributes.put(EventKey.Tags, tags);
                Object cachedArg = args[0];
                Boolean cached = cachedArg instanceof Boolean ? (Boolean) cachedArg : null;
                if (cached != null) {
                    tags.add(new DatadogTag(TagKey.Cached, String.valueOf(cached.booleanValue())));
                }
                Object segmentArg = args[1];
                String segment = segmentArg instanceof String ? (String) segmentArg : null;
                if (segment != null) {
                    tags.add(new DatadogTag(TagKey.Segment, segment));
                }
                Object valueArg = args[2];
                Integer customValue = valueArg instanceof Integer ? (Integer) valueArg : null;
                if (customValue != null) {
                    attributes.put(EventKey.Value, Integer.valueOf(customValue.intValue()));
                }
                return eventParams;
            }
            // Reads only args[0]; there is no segment or value override here.
            case 4: {
                attributes.put(EventKey.Tags, tags);
                Object cachedArg = args[0];
                Boolean cached = cachedArg instanceof Boolean ? (Boolean) cachedArg : null;
                if (cached != null) {
                    tags.add(new DatadogTag(TagKey.Cached, String.valueOf(cached.booleanValue())));
                }
                return eventParams;
            }
            // The Mediator tag is always added; the AdFormat, AdUnit and AdUnitType tags follow
            // only when args[0] is an ABaseMediationAd, giving four tags in that order.
            case 9:
            case 11: {
                attributes.put(EventKey.Tags, tags);
                tags.add(new DatadogTag(TagKey.Mediator, MAdsSDK.getMediationName()));
                Object adArg = args[0];
                ABaseMediationAd aBaseMediationAd = (ABaseMediationAd) (!(adArg instanceof ABaseMediationAd) ? null : adArg);
                if (aBaseMediationAd != null) {
                    String format;
                    switch (aBaseMediationAd.getAdFormat()) {
                        // Format names are plural except MREC, which is sent unchanged.
                        case Interstitial:
                            format = "Interstitials";
                            break;
                        case RewardedVideo:
                            format = "RewardedVideos";
                            break;
                        case Banner:
                            format = "Banners";
                            break;
                        case MREC:
                            format = "MREC";
                            break;
                        default:
                            // An AdFormat outside these four has no format name.
                            throw new NoWhenBranchMatchedException();
                    }
                    tags.add(new DatadogTag(TagKey.AdFormat, format));
                    String adUnitId = aBaseMediationAd.getAdUnitId();
                    tags.add(new DatadogTag(TagKey.AdUnit, adUnitId));
                    String adUnitType = aBaseMediationAd.isPostBidAdUnit$MAdsAndroidSdk_release() ? "PostBid" : "Standard";
                    tags.add(new DatadogTag(TagKey.AdUnitType, adUnitType));
                }
                return eventParams;
            }
            // Extends the ad tags with the current network name. Post-bid units also get a
            // PostBidPercentage tag, so these ordinals yield five or six tags when an ad is
            // passed.
            case 10:
            case 12:
            case 13: {
                attributes.put(EventKey.Tags, tags);
                tags.add(new DatadogTag(TagKey.Mediator, MAdsSDK.getMediationName()));
                Object adArg = args[0];
                ABaseMediationAd aBaseMediationAd = (ABaseMediationAd) (!(adArg instanceof ABaseMediationAd) ? null : adArg);
                if (aBaseMediationAd != null) {
                    // Read once and reused for both the AdUnitType tag and the percentage
                    // decision.
                    boolean isPostBid = aBaseMediationAd.isPostBidAdUnit$MAdsAndroidSdk_release();
                    String format;
                    switch (aBaseMediationAd.getAdFormat()) {
                        case Interstitial:
                            format = "Interstitials";
                            break;
                        case RewardedVideo:
                            format = "RewardedVideos";
                            break;
                        case Banner:
                            format = "Banners";
                            break;
                        case MREC:
                            format = "MREC";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    tags.add(new DatadogTag(TagKey.AdFormat, format));
                    String adUnitId = aBaseMediationAd.getAdUnitId();
                    tags.add(new DatadogTag(TagKey.AdUnit, adUnitId));
                    String adUnitType = isPostBid ? "PostBid" : "Standard";
                    tags.add(new DatadogTag(TagKey.AdUnitType, adUnitType));
                    String networkName = aBaseMediationAd.getCurrentAdInfo$MAdsAndroidSdk_release().getNetworkName();
                    tags.add(new DatadogTag(TagKey.Network, networkName));
                    if (isPostBid) {
                        Double postBidPercentage = aBaseMediationAd.getCurrentAdInfo$MAdsAndroidSdk_release()
                                .getPostBidPercentage();
                        String percentage;
                        // A null percentage is sent as "0"; otherwise the double's text is used,
                        // so 12.5 gives "12.5" and 15 gives "15.0".
                        if (postBidPercentage == null || (percentage = String.valueOf(postBidPercentage.doubleValue())) == null) {
                            percentage = "0";
                        }
                        tags.add(new DatadogTag(TagKey.PostBidPercentage, percentage));
                    }
                }
                return eventParams;
            }
            // Like the previous case, but without a PostBidPercentage tag even for post-bid units.
            case 14: {
                attributes.put(EventKey.Tags, tags);
                tags.add(new DatadogTag(TagKey.Mediator, MAdsSDK.getMediationName()));
                Object adArg = args[0];
                ABaseMediationAd aBaseMediationAd = (ABaseMediationAd) (!(adArg instanceof ABaseMediationAd) ? null : adArg);
                if (aBaseMediationAd != null) {
                    String format;
                    switch (aBaseMediationAd.getAdFormat()) {
                        case Interstitial:
                            format = "Interstitials";
                            break;
                        case RewardedVideo:
                            format = "RewardedVideos";
                            break;
                        case Banner:
                            format = "Banners";
                            break;
                        case MREC:
                            format = "MREC";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    tags.add(new DatadogTag(TagKey.AdFormat, format));
                    String adUnitId = aBaseMediationAd.getAdUnitId();
                    tags.add(new DatadogTag(TagKey.AdUnit, adUnitId));
                    String adUnitType = aBaseMediationAd.isPostBidAdUnit$MAdsAndroidSdk_release() ? "PostBid" : "Standard";
                    tags.add(new DatadogTag(TagKey.AdUnitType, adUnitType));
                    String networkName = aBaseMediationAd.getCurrentAdInfo$MAdsAndroidSdk_release().getNetworkName();
                    tags.add(new DatadogTag(TagKey.Network, networkName));
                }
                return eventParams;
            }
            default:
                // Any ordinal not listed above has no tags to build.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A sample rate of zero or below disables reporting; for example, 0 returns false and 1
     * returns true.
     */
    public static boolean isDataDogEnabled() {
        return Configs.INSTANCE.getDataDogSampleRate() > 0;
    }
}
