/*
 * Packs ten Kotlin suspend-lambda bodies into one class, with actionId choosing the body. Bodies
 * 0–6 each send one fixed Datadog event with no parameters: BannerResized, ConfigParseCacheFail,
 * ConfigParseCacheSuccess, ConfigParseLiveOpsFail, ConfigRequest, TechInit and NoConfig. Bodies
 * 7–9 open a debugging tool: the Google Mobile Ads ad inspector, the AppLovin mediation debugger
 * and the LevelPlay test suite. invoke calls create to build a fresh instance bound to the
 * continuation, then runs invokeSuspend with Unit, and every body returns Unit.
 */
package com.velsavio.madsandroidsdk.events.helper;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.DatadogEvent;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.events.models.EventName;
import com.velsavio.madsandroidsdk.events.models.MetricType;
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter;
import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinMediationManager;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.unity3d.mediation.LevelPlay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.ResultKt;

public final class DebugActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged coroutine bodies runs.
    public final int actionId;

    /**
     * arity is passed to SuspendLambda.
     */
    public DebugActionCoroutine(int arity, int actionId, Continuation continuation) {
        super(arity, continuation);
        // The id is final and create passes it unchanged to the new instance, so a coroutine keeps
        // the body it was built with.
        this.actionId = actionId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj is ignored. Any id of 9 or more falls to the default branch and becomes 9.
        switch (this.actionId) {
            case 0:
                return new DebugActionCoroutine(2, 0, continuation);
            case 1:
                return new DebugActionCoroutine(2, 1, continuation);
            case 2:
                return new DebugActionCoroutine(2, 2, continuation);
            case 3:
                return new DebugActionCoroutine(2, 3, continuation);
            case 4:
                return new DebugActionCoroutine(2, 4, continuation);
            case 5:
                return new DebugActionCoroutine(2, 5, continuation);
            case 6:
                return new DebugActionCoroutine(2, 6, continuation);
            case 7:
                return new DebugActionCoroutine(2, 7, continuation);
            case 8:
                return new DebugActionCoroutine(2, 8, continuation);
            default:
                return new DebugActionCoroutine(2, 9, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same thing, and obj must be a CoroutineScope or the cast throws.
        switch (this.actionId) {
            case 0:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DebugActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the event built by whichever of cases 0–6 runs.
        DatadogEvent daDataDogSchema;
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                // Read only so that both holders are initialised before the event is built.
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                // BannerResized and TechInit use a fixed sample rate of 100. The other five events
                // use Configs.INSTANCE.getDataDogSampleRate().
                daDataDogSchema = new DatadogEvent(EventName.BannerResized, DatadogEventFactory.createEvent(EventName.BannerResized, 100, new Object[0]));
                DatadogReporter.reportEvent(daDataDogSchema);
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                // Events here are sampled at the configured rate, so some calls may never reach
                // Datadog.
                daDataDogSchema = new DatadogEvent(EventName.ConfigParseCacheFail, DatadogEventFactory.createEvent(EventName.ConfigParseCacheFail, Configs.INSTANCE.getDataDogSampleRate(), new Object[0]));
                DatadogReporter.reportEvent(daDataDogSchema);
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                daDataDogSchema = new DatadogEvent(EventName.ConfigParseCacheSuccess, DatadogEventFactory.createEvent(EventName.ConfigParseCacheSuccess, Configs.INSTANCE.getDataDogSampleRate(), new Object[0]));
                DatadogReporter.reportEvent(daDataDogSchema);
                return unit;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                daDataDogSchema = new DatadogEvent(EventName.ConfigParseLiveOpsFail, DatadogEventFactory.createEvent(EventName.ConfigParseLiveOpsFail, Configs.INSTANCE.getDataDogSampleRate(), new Object[0]));
                DatadogReporter.reportEvent(daDataDogSchema);
                return unit;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                daDataDogSchema = new DatadogEvent(EventName.ConfigRequest, DatadogEventFactory.createEvent(EventName.ConfigRequest, Configs.INSTANCE.getDataDogSampleRate(), new Object[0]));
                DatadogReporter.reportEvent(daDataDogSchema);
                return unit;
            }
            case 5: {
                ResultKt.throwOnFailure(obj);
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                // Like BannerResized, TechInit is always sampled at 100 instead of the configured
                // rate.
                daDataDogSchema = new DatadogEvent(EventName.TechInit, DatadogEventFactory.createEvent(EventName.TechInit, 100, new Object[0]));
                DatadogReporter.reportEvent(daDataDogSchema);
                return unit;
            }
            case 6: {
                ResultKt.throwOnFailure(obj);
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                daDataDogSchema = new DatadogEvent(EventName.NoConfig, DatadogEventFactory.createEvent(EventName.NoConfig, Configs.INSTANCE.getDataDogSampleRate(), new Object[0]));
                DatadogReporter.reportEvent(daDataDogSchema);
                return unit;
            }
            case 7: {
                ResultKt.throwOnFailure(obj);
                // If no context is available, the inspector is not opened and the body still
                // returns Unit.
                Context context = MediationUtils.INSTANCE.getContext();
                if (context != null) {
                    // The AdapterDispatcher instance is passed as the listener that the ad
                    // inspector calls when it closes.
                    MobileAds.openAdInspector(context, new AdapterDispatcher(0));
                }
                return unit;
            }
            case 8: {
                ResultKt.throwOnFailure(obj);
                // The debugger opens only if this static SDK reference has been set. When it is
                // null, the body does nothing.
                AppLovinSdk appLovinSdk = AppLovinMediationManager.appLovinSdk;
                if (appLovinSdk != null) {
                    appLovinSdk.showMediationDebugger();
                }
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // LevelPlay needs a context. If MediationUtils has none, the test suite is not
                // launched.
                Context context = MediationUtils.INSTANCE.getContext();
                if (context != null) {
                    LevelPlay.launchTestSuite(context);
                }
                return unit;
            }
        }
    }
}
