/*
 * Runs as a coroutine body that logs a format's session-first eCPM and saves it in shared
 * preferences. create builds a fresh copy bound to a new continuation, invoke calls create and
 * then invokeSuspend, and invokeSuspend does all the work in one pass with no suspension point.
 */
package com.velsavio.madsandroidsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FirstEcpmTrackingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdFormat $format;
    public final double $ecpm;

    public FirstEcpmTrackingJob(AdFormat adFormat, double ecpm, Continuation continuation) {
        super(2, continuation);
        this.$format = adFormat;
        this.$ecpm = ecpm;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FirstEcpmTrackingJob(this.$format, this.$ecpm, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirstEcpmTrackingJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SharedPreferences sharedPreferences;
        // Rethrows if the coroutine was resumed with a failure result, so in that case nothing is
        // logged or stored.
        ResultKt.throwOnFailure(obj);
        MediationUtils.INSTANCE.log(LogLevel.DEBUG, this.$format + " - Impression Registered - Session First eCPM Tracked - eCPM: " + this.$ecpm);
        Context context = MediationUtils.INSTANCE.getContext();
        // Without a context the log line still appears, but nothing is saved.
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("firstecpmtracker", 0);
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The key is the format's enum constant name, so each format keeps one value that a
            // later call overwrites; the double is narrowed to float, so 1.23456789 is stored as
            // about 1.2345679.
            edit.putFloat(this.$format.name(), (float) this.$ecpm);
            // commit writes synchronously and blocks until the write finishes.
            edit.commit();
        }
        return Unit.INSTANCE;
    }
}
