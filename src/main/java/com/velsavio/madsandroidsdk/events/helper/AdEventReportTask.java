/*
 * Runs as a coroutine body that reports one ad lifecycle event to Datadog. The event is chosen by
 * caseIndex: 0 LoadFailure, 1 LoadStart, 2 LoadSuccess, 3 ShowFailure, and any other value
 * ShowSuccess. create and invoke each make a fresh copy with the same ad and index, bound to the
 * supplied continuation. invokeSuspend builds the event parameters through
 * DatadogEventFactory.createEvent with the configured sample rate and the ad as the only extra
 * argument. It then hands a DatadogEvent carrying the same name to DatadogReporter.reportEvent. No
 * branch suspends, so every path returns Unit.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.google.firebase.messaging.DatadogEvent;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.events.EventParams;
import com.velsavio.madsandroidsdk.events.models.EventName;
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AdEventReportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects which event this task reports; the value is copied unchanged into every task made by
     * create and invoke, except that create maps out-of-range values to 4.
     */
    public final int caseIndex;
    /**
     * Passed to createEvent as args[0], so event types that read an ad from args[0] can tag the
     * format, unit and network.
     */
    public final ABaseMediationAd ad;

    public AdEventReportTask(ABaseMediationAd ad, Continuation continuation, int i) {
        // Arity 2 matches the Function2 shape of (CoroutineScope, Continuation) that invoke
        // receives.
        super(2, continuation);
        this.caseIndex = i;
        this.ad = ad;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The default branch folds any index outside 0 to 3 into 4; for example, 7 becomes 4, and
        // both report ShowSuccess.
        switch (this.caseIndex) {
            case 0:
                return new AdEventReportTask(this.ad, continuation, 0);
            case 1:
                return new AdEventReportTask(this.ad, continuation, 1);
            case 2:
                return new AdEventReportTask(this.ad, continuation, 2);
            case 3:
                return new AdEventReportTask(this.ad, continuation, 3);
            default:
                return new AdEventReportTask(this.ad, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but never read; only the continuation is carried into the new
        // task.
        int i = this.caseIndex;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                AdEventReportTask adEventReportTask = new AdEventReportTask(this.ad, continuation, 0);
                Unit unit = Unit.INSTANCE;
                // Runs the body immediately on the calling thread and ignores its return value;
                // invoke returns Unit whatever the body did.
                adEventReportTask.invokeSuspend(unit);
                return unit;
            case 1:
                AdEventReportTask adEventReportTask2 = new AdEventReportTask(this.ad, continuation, 1);
                Unit unit2 = Unit.INSTANCE;
                adEventReportTask2.invokeSuspend(unit2);
                return unit2;
            case 2:
                AdEventReportTask adEventReportTask3 = new AdEventReportTask(this.ad, continuation, 2);
                Unit unit3 = Unit.INSTANCE;
                adEventReportTask3.invokeSuspend(unit3);
                return unit3;
            case 3:
                AdEventReportTask adEventReportTask4 = new AdEventReportTask(this.ad, continuation, 3);
                Unit unit4 = Unit.INSTANCE;
                adEventReportTask4.invokeSuspend(unit4);
                return unit4;
            default:
                AdEventReportTask adEventReportTask5 = new AdEventReportTask(this.ad, continuation, 4);
                Unit unit5 = Unit.INSTANCE;
                adEventReportTask5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        ABaseMediationAd aBaseMediationAd = this.ad;
        switch (i) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result, so nothing is
                // reported in that case.
                ResultKt.throwOnFailure(obj);
                // Reads the sample rate at call time, so a changed config affects the next report
                // without rebuilding the task.
                EventParams loadFailureParams = DatadogEventFactory.createEvent(EventName.LoadFailure, Configs.INSTANCE.getDataDogSampleRate(), aBaseMediationAd);
                DatadogReporter.reportEvent(new DatadogEvent(EventName.LoadFailure, loadFailureParams));
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                EventParams loadStartParams = DatadogEventFactory.createEvent(EventName.LoadStart, Configs.INSTANCE.getDataDogSampleRate(), aBaseMediationAd);
                DatadogReporter.reportEvent(new DatadogEvent(EventName.LoadStart, loadStartParams));
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                EventParams loadSuccessParams = DatadogEventFactory.createEvent(EventName.LoadSuccess, Configs.INSTANCE.getDataDogSampleRate(), aBaseMediationAd);
                DatadogReporter.reportEvent(new DatadogEvent(EventName.LoadSuccess, loadSuccessParams));
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                EventParams showFailureParams = DatadogEventFactory.createEvent(EventName.ShowFailure, Configs.INSTANCE.getDataDogSampleRate(), aBaseMediationAd);
                DatadogReporter.reportEvent(new DatadogEvent(EventName.ShowFailure, showFailureParams));
                return unit;
            // Reached for index 4 and for any other value outside 0 to 3.
            default:
                ResultKt.throwOnFailure(obj);
                EventParams showSuccessParams = DatadogEventFactory.createEvent(EventName.ShowSuccess, Configs.INSTANCE.getDataDogSampleRate(), aBaseMediationAd);
                DatadogReporter.reportEvent(new DatadogEvent(EventName.ShowSuccess, showSuccessParams));
                return unit;
        }
    }
}
