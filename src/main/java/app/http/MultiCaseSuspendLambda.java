/*
 * Nine small coroutine bodies share one class, and the kind field picks between them. They mark a
 * Ktor request's expect-success attribute, report a config-response-success event, push a boolean
 * into renderer and player objects, run mraidbridge.setIsViewable scripts, and send one of two
 * tracking lists. invoke makes a fresh per-call instance, through create for every kind except 1,
 * which constructs directly. It then runs invokeSuspend on it synchronously and returns Unit.
 * Because each call gets its own copy of target and flag, repeated invocations do not share
 * mutable state.
 */
package app.http;

import android.app.Activity;

import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.events.EventParams;
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory;
import com.velsavio.madsandroidsdk.events.models.EventName;
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter;
import app.bridge.TaggedHolder;
import app.settings.MraidPresenter;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class MultiCaseSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Chooses the branch in create, invoke and invokeSuspend, and is copied unchanged into every
     * per-call instance.
     */
    public final int kind;
    /**
     * Not final because create assigns the call's Boolean argument here after construction for
     * kinds 2 to 5 and 8.
     */
    public boolean flag;
    /**
     * The captured object each branch acts on. For kind 0 it is assigned per call to the request
     * builder passed to invoke.
     */
    public Object target;

    /**
     * Always yields kind 7, capturing the player and the flag it will later be given.
     */
    public MultiCaseSuspendLambda(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2 player, boolean flag, Continuation continuation) {
        super(2, continuation);
        this.kind = 7;
        this.target = player;
        this.flag = flag;
    }

    /**
     * Used for kinds 2 to 5 and 8; create sets flag afterwards from the call argument.
     */
    public MultiCaseSuspendLambda(Object obj, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Always kind 0; target stays null until create stores the request builder in it.
     */
    public MultiCaseSuspendLambda(boolean z, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.flag = z;
    }

    /**
     * Used for kinds 1 and 6, where both flag and target are captured up front and the call
     * argument is ignored.
     */
    public MultiCaseSuspendLambda(boolean z, Object obj, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.flag = z;
        this.target = obj;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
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
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                lambda = (MultiCaseSuspendLambda) this.create((HttpRequestBuilder) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 1:
                // Builds the copy directly instead of going through create; the first argument is
                // unused.
                lambda = new MultiCaseSuspendLambda(this.flag, (String) this.target, (Continuation) object2, 1);
                lambda.invokeSuspend(unit);
                return unit;

            case 2:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 3:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 4:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 5:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 6:
                lambda = (MultiCaseSuspendLambda) this.create((CoroutineScope) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;

            case 7:
                lambda = (MultiCaseSuspendLambda) this.create((CoroutineScope) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;

            default:
                lambda = (MultiCaseSuspendLambda) this.create((Boolean) object, (Continuation) object2);
                lambda.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object object1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Rethrows if the resume value is a failed Result; every branch starts this way so
                // a failure is never treated as success.
                ResultKt.throwOnFailure(object1);
                Attributes attributes = ((HttpRequestBuilder) this.target).getAttributes();
                AttributeKey key = HttpCallValidatorKt.getExpectSuccessAttributeKey();
                boolean bl = this.flag;
                // computeIfAbsent stores the flag only when the key is missing, so an
                // expect-success value already set on this request is kept. A kind-0
                // SoftwareRenderingCheck simply returns the flag.
                attributes.computeIfAbsent(key, new SoftwareRenderingCheck(bl, 0));
                return unit;
            }

            case 1: {
                ResultKt.throwOnFailure(object1);
                Object lazyFactory = DatadogEventFactory.headerProvider;
                // The sample rate is read from Configs on each call, so a changed config applies
                // to the next event.
                int dataDogSampleRate = Configs.INSTANCE.getDataDogSampleRate();
                // The event arguments are passed in this order: flag, then the captured string.
                Object[] eventArgs = {this.flag, (String) this.target};
                EventName eventName = EventName.ConfigResponseSuccess;
                EventParams eventParams = DatadogEventFactory.createEvent(eventName, dataDogSampleRate, eventArgs);
                DatadogReporter.reportEvent(new com.google.firebase.messaging.DatadogEvent(eventName, eventParams));
                return unit;
            }

            case 2: {
                ResultKt.throwOnFailure(object1);
                boolean afterSkipParse = this.flag;
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0_2) this.target).a.setValue(afterSkipParse);
                return unit;
            }

            case 3: {
                ResultKt.throwOnFailure(object1);
                boolean viewable = this.flag;
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0) this.target).w.setValue(viewable);
                return unit;
            }

            case 4: {
                ResultKt.throwOnFailure(object1);
                // String concatenation of a boolean yields the literal true or false, so the
                // script text is mraidbridge.setIsViewable(true) or
                // mraidbridge.setIsViewable(false).
                boolean viewable = this.flag;
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k_2) this.target).g
                        .f("mraidbridge.setIsViewable(" + viewable + ")");
                return unit;
            }

            case 5: {
                ResultKt.throwOnFailure(object1);
                boolean viewable = this.flag;
                // The presenter's bridge must be a TaggedHolder, or the cast throws before the
                // script runs.
                TaggedHolder bridge = (TaggedHolder) ((MraidPresenter) this.target).bridge;
                bridge.runScript("mraidbridge.setIsViewable(" + viewable + ")");
                return unit;
            }

            case 6:
                ResultKt.throwOnFailure(object1);
                // A false flag makes this branch do nothing.
                if (this.flag) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2.a((Activity) this.target);
                }
                return unit;

            case 7:
                ResultKt.throwOnFailure(object1);
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2) this.target).b(this.flag);
                return unit;

            default: {
                ResultKt.throwOnFailure(object1);
                // The flag picks the list: true uses trackingData.f and false uses trackingData.e.
                // Both calls pass null, the boxed renderer.A and the session id from renderer.h_2.
                // For example, skipped true with A = 12 sends f with 12.
                boolean skipped = this.flag;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2) this.target;
                String sessionId = renderer.h_2;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2 trackingData = renderer.x;
                if (skipped) {
                    int position = renderer.A;
                    Integer positionValue = new Integer(position);
                    Object trackingUrls = trackingData.f;
                    // A null list means nothing is sent for this branch.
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
