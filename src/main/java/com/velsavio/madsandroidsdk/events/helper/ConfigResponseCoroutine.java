/*
 * Packs seven Kotlin suspend-lambda bodies into one class, with lambdaId choosing the body. Body 0
 * reports a ConfigResponseFail event to Datadog carrying the captured boolean. Bodies 1–6 take a
 * Boolean argument and return it either unchanged or negated. In each case the coroutine machinery
 * calls invoke, which uses create to build a fresh instance bound to the given continuation and
 * then runs invokeSuspend with Unit.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.google.firebase.messaging.DatadogEvent;
import com.velsavio.madsandroidsdk.config.Configs;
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

public final class ConfigResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged coroutine bodies runs.
    public final int lambdaId;
    /**
     * For body 0 this comes from the constructor. For bodies 1–6 create copies it from the Boolean
     * argument.
     */
    public boolean value;

    /**
     * This constructor always builds body 0, with arity 2.
     */
    public ConfigResponseCoroutine(boolean value, Continuation continuation) {
        super(2, continuation);
        this.lambdaId = 0;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Body 0 keeps its captured value and ignores obj. Bodies 1–6 instead take their value
        // from obj, so obj must be a Boolean there or the cast throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return new ConfigResponseCoroutine(this.value, continuation);
            case 1:
                ConfigResponseCoroutine configResponseCoroutine = new ConfigResponseCoroutine(2, 1, continuation);
                configResponseCoroutine.value = ((Boolean) obj).booleanValue();
                return configResponseCoroutine;
            case 2:
                ConfigResponseCoroutine configResponseCoroutine2 = new ConfigResponseCoroutine(2, 2, continuation);
                configResponseCoroutine2.value = ((Boolean) obj).booleanValue();
                return configResponseCoroutine2;
            case 3:
                ConfigResponseCoroutine configResponseCoroutine3 = new ConfigResponseCoroutine(2, 3, continuation);
                configResponseCoroutine3.value = ((Boolean) obj).booleanValue();
                return configResponseCoroutine3;
            case 4:
                ConfigResponseCoroutine configResponseCoroutine4 = new ConfigResponseCoroutine(2, 4, continuation);
                configResponseCoroutine4.value = ((Boolean) obj).booleanValue();
                return configResponseCoroutine4;
            case 5:
                ConfigResponseCoroutine configResponseCoroutine5 = new ConfigResponseCoroutine(2, 5, continuation);
                configResponseCoroutine5.value = ((Boolean) obj).booleanValue();
                return configResponseCoroutine5;
            // Id 6 and any higher id fall here, and all of them produce a body-6 instance.
            default:
                ConfigResponseCoroutine configResponseCoroutine6 = new ConfigResponseCoroutine(2, 6, continuation);
                configResponseCoroutine6.value = ((Boolean) obj).booleanValue();
                return configResponseCoroutine6;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                // obj is cast to CoroutineScope, but create does not use the scope for body 0.
                return ((ConfigResponseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((Boolean) obj).booleanValue();
                return ((ConfigResponseCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                ((Boolean) obj).booleanValue();
                return ((ConfigResponseCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                ((Boolean) obj).booleanValue();
                return ((ConfigResponseCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                ((Boolean) obj).booleanValue();
                return ((ConfigResponseCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                ((Boolean) obj).booleanValue();
                return ((ConfigResponseCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                ((Boolean) obj).booleanValue();
                return ((ConfigResponseCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.lambdaId) {
            case 0: {
                // throwOnFailure rethrows if the result it resumed with carries a failure, so no
                // event is sent after an error.
                ResultKt.throwOnFailure(obj);
                // Read only so that both holders are initialised before the event is built.
                Lazy eventReporter = DatadogEventFactory.headerProvider;
                Object metricType = MetricType.INSTANCE;
                // The event is sampled at the configured Datadog rate and carries one parameter,
                // value boxed as a Boolean.
                DatadogReporter.reportEvent(new DatadogEvent(EventName.ConfigResponseFail, DatadogEventFactory.createEvent(EventName.ConfigResponseFail, Configs.INSTANCE.getDataDogSampleRate(), new Object[]{Boolean.valueOf(this.value)})));
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                // Bodies 1, 2 and 4 negate the value, while bodies 3, 5 and 6 return it unchanged.
                // For example, with value true, body 1 returns FALSE and body 3 returns TRUE.
                return !this.value ? Boolean.TRUE : Boolean.FALSE;
            case 2:
                ResultKt.throwOnFailure(obj);
                return !this.value ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.value);
            case 4:
                ResultKt.throwOnFailure(obj);
                return !this.value ? Boolean.TRUE : Boolean.FALSE;
            case 5:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.value);
            default:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.value);
        }
    }

    /**
     * This constructor leaves value false. create sets it right after construction.
     */
    public ConfigResponseCoroutine(int arity, int lambdaId, Continuation continuation) {
        super(arity, continuation);
        this.lambdaId = lambdaId;
    }
}
