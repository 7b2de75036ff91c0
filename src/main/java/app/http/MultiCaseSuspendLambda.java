package app.http;

import android.app.Activity;

import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.events.EventParams;
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory;
import com.velsavio.madsandroidsdk.events.models.EventConstants;
import com.velsavio.madsandroidsdk.events.models.EventName;
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter;
import app.attributes.AttributeStore;
import app.attributes.StoreKey;
import app.continuation.Resumable;
import app.functions.BinaryAction;
import app.request.DownloadListener;
import app.runtime.LazyValue;
import app.runtime.Results;
import app.runtime.UnitValue;
import app.bridge.TaggedHolder;
import app.settings.MraidPresenter;
import app.suspendable.SuspendBlock;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * One suspend body per kind, 0 through 8. The kind fixes the target's type and what invokeSuspend
 * does with the flag.
 */
public final class MultiCaseSuspendLambda extends SuspendBlock implements BinaryAction {

    public final int kind;
    public boolean flag;
    public Object target;

    /**
     * This constructor always produces kind 7, with both the player and the flag fixed up front.
     */
    public MultiCaseSuspendLambda(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2 player, boolean flag, Resumable continuation) {
        super(2, continuation);
        this.kind = 7;
        this.target = player;
        this.flag = flag;
    }

    public MultiCaseSuspendLambda(Object obj, Resumable continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 0 starts without a target. create supplies it from its argument.
     */
    public MultiCaseSuspendLambda(boolean z, Resumable continuation) {
        super(2, continuation);
        this.kind = 0;
        this.flag = z;
    }

    public MultiCaseSuspendLambda(boolean z, Object obj, Resumable continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.flag = z;
        this.target = obj;
    }

    @Override
    public final Resumable create(Object object, Resumable continuation) {
        MultiCaseSuspendLambda lambda;
        switch (this.kind) {
            case 0:
                lambda = new MultiCaseSuspendLambda(this.flag, continuation);
                lambda.target = object;
                return lambda;

            case 1:
                return new MultiCaseSuspendLambda(this.flag, (String) this.target, continuation, 1);

            case 2:
                lambda = new MultiCaseSuspendLambda((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0_2) this.target, continuation, 2);
                // The run's Boolean replaces the flag. A null Boolean throws when unboxed.
                lambda.flag = (Boolean) object;
                return lambda;

            case 3:
                lambda = new MultiCaseSuspendLambda((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0) this.target, continuation, 3);
                lambda.flag = (Boolean) object;
                return lambda;

            case 4:
                lambda = new MultiCaseSuspendLambda((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k_2) this.target, continuation, 4);
                lambda.flag = (Boolean) object;
                return lambda;

            case 5:
                lambda = new MultiCaseSuspendLambda((MraidPresenter) this.target, continuation, 5);
                lambda.flag = (Boolean) object;
                return lambda;

            case 6:
                return new MultiCaseSuspendLambda(this.flag, (Activity) this.target, continuation, 6);

            case 7:
                return new MultiCaseSuspendLambda((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2) this.target, this.flag, continuation);

            default:
                lambda = new MultiCaseSuspendLambda((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2) this.target, continuation, 8);
                lambda.flag = (Boolean) object;
                return lambda;
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        MultiCaseSuspendLambda lambda;
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                lambda = (MultiCaseSuspendLambda) this.create((DownloadListener) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 1:
                // Kind 1 skips create and ignores the first argument entirely.
                lambda = new MultiCaseSuspendLambda(this.flag, (String) this.target, (Resumable) object2, 1);
                lambda.invokeSuspend(unit);
                return unit;

            case 2:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 3:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 4:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 5:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 6:
                // Kinds 6 and 7 receive a CoroutineScope, but create does not use it.
                lambda = (MultiCaseSuspendLambda) this.create((CoroutineScope) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 7:
                lambda = (MultiCaseSuspendLambda) this.create((CoroutineScope) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;

            default:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Resumable) object2);
                lambda.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object object1) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                Results.throwOnFailure(object1);
                AttributeStore attributes = ((DownloadListener) this.target).attributes;
                StoreKey key = RequestAttributeKeys.FLAG_KEY;
                boolean bl = this.flag;
                // The supplier is kind 0 of SoftwareRenderingCheck, which returns this run's flag.
                attributes.computeIfAbsent(key, new SoftwareRenderingCheck(bl, 0));
                return unit;
            }

            case 1: {
                Results.throwOnFailure(object1);
                LazyValue lazyFactory = DatadogEventFactory.lazyInstance;
                Object eventDefaults = EventConstants.DEFAULT;
                // The sample rate is read from config on every run, not cached here.
                int dataDogSampleRate = Configs.INSTANCE.getDataDogSampleRate();
                // Event arguments are ordered: the flag first, then the target string.
                Object[] eventArgs = {this.flag, (String) this.target};
                EventName eventName = EventName.ConfigResponseSuccess;
                EventParams eventParams = DatadogEventFactory.determineEventType(eventName, dataDogSampleRate, eventArgs);
                DatadogReporter.reportEvent(new com.google.firebase.messaging.v_2(eventName, eventParams));
                return unit;
            }

            case 2: {
                Results.throwOnFailure(object1);
                boolean afterSkipParse = this.flag;
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0_2) this.target).a.setValue(afterSkipParse);
                return unit;
            }

            case 3: {
                Results.throwOnFailure(object1);
                boolean viewable = this.flag;
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0) this.target).w.setValue(viewable);
                return unit;
            }

            case 4: {
                Results.throwOnFailure(object1);
                boolean viewable = this.flag;
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k_2) this.target).g
                        .f("mraidbridge.setIsViewable(" + viewable + ")");
                return unit;
            }

            case 5: {
                Results.throwOnFailure(object1);
                boolean viewable = this.flag;
                TaggedHolder bridge = (TaggedHolder) ((MraidPresenter) this.target).bridge;
                bridge.evaluate("mraidbridge.setIsViewable(" + viewable + ")");
                return unit;
            }

            case 6:
                Results.throwOnFailure(object1);
                // Only a true flag calls c0_2.a with the activity. False does nothing.
                if (this.flag) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2.a((Activity) this.target);
                }
                return unit;

            case 7:
                Results.throwOnFailure(object1);
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2) this.target).b(this.flag);
                return unit;

            default: {
                Results.throwOnFailure(object1);
                boolean skipped = this.flag;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2) this.target;
                String sessionId = renderer.h_2;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2 trackingData = renderer.x;
                // A true flag selects trackingData.f, otherwise trackingData.e. A null list sends
                // nothing. Both branches pass renderer.A and renderer.h_2.
                if (skipped) {
                    int position = renderer.A;
                    Integer positionValue = new Integer(position);
                    Object trackingUrls = trackingData.f;
                    if (trackingUrls != null) {
                        trackingData.k.a((List) trackingUrls, null, positionValue, sessionId);
                    }
                } else {
                    int position = renderer.A;
                    Integer positionValue = new Integer(position);
                    Object trackingUrls = trackingData.e;
                    if (trackingUrls != null) {
                        trackingData.k.a((List) trackingUrls, null, positionValue, sessionId);
                    }
                }
                return unit;
            }
        }
    }
}
