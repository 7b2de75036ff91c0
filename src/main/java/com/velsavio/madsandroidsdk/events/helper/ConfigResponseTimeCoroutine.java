/*
 * A single suspend lambda that reports a ConfigResponseTime event to Datadog carrying a success
 * flag, an error reason and a duration, always at sample rate 100. invoke calls create to make a
 * fresh instance bound to the continuation, then runs invokeSuspend with Unit.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.google.firebase.messaging.DatadogEvent;
import com.velsavio.madsandroidsdk.events.models.EventName;
import com.velsavio.madsandroidsdk.events.models.MetricType;
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.ResultKt;

public final class ConfigResponseTimeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double $durationMs;
    public final boolean $success;
    public final String $errorReason;

    public ConfigResponseTimeCoroutine(double durationMs, boolean success, String errorReason, Continuation continuation) {
        super(2, continuation);
        this.$durationMs = durationMs;
        this.$success = success;
        this.$errorReason = errorReason;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The three captured values are copied into the new instance, and obj is not used.
        return new ConfigResponseTimeCoroutine(this.$durationMs, this.$success, this.$errorReason, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigResponseTimeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed result carries a failure, it is rethrown and no event is sent.
        ResultKt.throwOnFailure(obj);
        // Read only so that both holders are initialised before the event is built.
        Lazy eventReporter = DatadogEventFactory.headerProvider;
        Object metricType = MetricType.INSTANCE;
        // The duration is multiplied by 1,000,000 and cast to int. For example, 1.5 becomes
        // 1500000. The cast drops any fraction, and any product above Integer.MAX_VALUE (an input
        // above about 2147.48) is clamped to Integer.MAX_VALUE.
        DatadogReporter.reportEvent(new DatadogEvent(EventName.ConfigResponseTime, DatadogEventFactory.createEvent(EventName.ConfigResponseTime, 100, new Object[]{Boolean.valueOf(this.$success), this.$errorReason, Integer.valueOf((int) (this.$durationMs * 1000000))})));
        return Unit.INSTANCE;
    }
}
