/*
 * Acts as a one-argument Kotlin function for several libraries at once. Each instance stores a
 * kind and one target, and invoke casts the target and the incoming argument to the types that
 * kind requires before calling into them. Kinds 0 to 16, 24 and 27 return whatever the called
 * method returns, and all other kinds perform a side effect and return Unit. Several branches
 * manage kotlinx coroutine jobs for Ktor requests, completing or cancelling a job depending on
 * whether a throwable arrived.
 */
package ads.bridge;

import com.inmobi.media.Be;
import com.inmobi.media.Ca;
import com.inmobi.media.Fc;
import com.inmobi.media.J2;
import com.inmobi.media.Kh;
import com.inmobi.media.Lf;
import com.inmobi.media.Sa;
import com.inmobi.media.U5;
import com.inmobi.media.Ve;
import com.inmobi.media.W;
import com.inmobi.media.Y5;
import com.inmobi.media.Z;
import com.inmobi.media.Z5;
import com.inmobi.media.e6_2;
import com.inmobi.media.ke;
import com.inmobi.media.nf;
import com.inmobi.media.pb_2;
import com.inmobi.media.pi;
import com.inmobi.media.q4_2;
import com.inmobi.media.qa_2;
import com.inmobi.media.qb_2;
import com.inmobi.media.v5_2;
import com.inmobi.media.v7_2;
import com.inmobi.media.wk;
import com.ironsource.w8;
import com.ironsource.sdk.controller.v_2;
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobMediationManager;
import com.velsavio.oneringandroid.network.URIBuilder;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

import org.json.JSONObject;
import org.slf4j.Logger;

public final class ObjectDispatcher implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Branch selector, fixed at construction. Values above 28, and negative values, fall into the
     * final ad renderer branch.
     */
    public final int kind;
    /**
     * Receiver for the branch, whose expected type varies by kind: an int array for kind 1, for
     * example, or a String ad unit id for kind 26.
     */
    public final Object target;

    /**
     * The caller must pair kind with a target of the matching type, because a mismatch only shows
     * up in invoke, as a ClassCastException.
     */
    public ObjectDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Forwards initialization failures to the listener; the initializer itself is not kept.
    public ObjectDispatcher(MediationInitializer initializer, IMAdsInitializationListener listener) {
        // The kind is fixed at 25 so that invoke always reaches reportInitializationFailure with
        // this listener.
        this.kind = 25;
        this.target = listener;
    }

    @Override
    public final Object invoke(Object input) {
        JobImpl jobImpl;
        switch (this.kind) {
            // Kinds 0 to 16 forward to static methods in the inmobi media package and return their
            // result unchanged. Kind 1, for example, passes an int array and a J2 to Fc.a.
            case 0:
                return Ca.a((Ca) this.target, (Ve) input);
            case 1:
                return Fc.a((int[]) this.target, (J2) input);
            case 2:
                return Kh.a((Set) this.target, (q4_2) input);
            case 3:
                return Sa.a((Sa) this.target, (J2) input);
            case 4:
                return U5.a((U5) this.target, (JSONObject) input);
            case 5:
                return Y5.a((Y5) this.target, (String) input);
            case 6:
                return Z.a((Z) this.target, (W) input);
            case 7:
                return Z5.a((Z5) this.target, (JSONObject) input);
            case 8:
                return com.inmobi.media.a2_2.a((com.inmobi.media.a2_2) this.target, (e6_2) input);
            // In kinds 9 and 11 the target's class differs from the class whose method is called:
            // a Be goes to ke.a, and a qb_2 goes to pb_2.a.
            case 9:
                return ke.a((Be) this.target, (Short) input);
            case 10:
                return nf.a((nf) this.target, (Throwable) input);
            case 11:
                return pb_2.a((qb_2) this.target, (W) input);
            case 12:
                // The Boolean input is unboxed, so a null input throws NullPointerException here.
                return pi.a((pi) this.target, ((Boolean) input).booleanValue());
            case 13:
                return qa_2.a((qa_2) this.target, (e6_2) input);
            case 14:
                return v5_2.a((v5_2) this.target, (Throwable) input);
            case 15:
                return v7_2.a((Lf) this.target, (pi) input);
            case 16:
                return wk.a((wk) this.target, (J2) input);
            case 17:
                // Builds the polymorphic descriptor with a "type" and a contextual "value" element.
                PolymorphicSerializer serializer = (PolymorphicSerializer) this.target;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) input;
                // getClass throws NullPointerException for a null builder before any element is
                // added.
                builder.getClass();
                // The "type" element uses the descriptor of the built-in String serializer, has no
                // annotations and is marked as not optional.
                builder.element("type", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
                // The serial name comes from the base class's simple name: a base class Foo gives
                // "kotlinx.serialization.Polymorphic<Foo>".
                StringBuilder nameBuilder = new StringBuilder("kotlinx.serialization.Polymorphic<");
                String simpleName = serializer.getBaseClass().getSimpleName();
                nameBuilder.append(simpleName);
                nameBuilder.append('>');
                String serialName = nameBuilder.toString();
                // The empty type-parameter array and the builder lambda that adds nothing produce
                // a contextual descriptor with no elements of its own.
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                SerialDescriptor valueDescriptor = SerialDescriptorsKt.buildSerialDescriptor(serialName, SerialKind.CONTEXTUAL.INSTANCE, typeParameters, b -> Unit.INSTANCE);
                String elementName = "value";
                builder.element(elementName, valueDescriptor, CollectionsKt.emptyList(), false);
                builder.setAnnotations(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            // Kind 18 applies the moloco a_2 to a Ktor DefaultRequestBuilder, after getClass has
            // rejected a null input.
            case 18:
                com.moloco.sdk.internal.http.a_2 handler = (com.moloco.sdk.internal.http.a_2) this.target;
                DefaultRequest.DefaultRequestBuilder request = (DefaultRequest.DefaultRequestBuilder) input;
                request.getClass();
                handler.invoke(request);
                return Unit.INSTANCE;
            // Kind 19 ignores its input and completes the stored JobImpl.
            case 19:
                JobImpl jobToComplete = (JobImpl) this.target;
                jobToComplete.complete();
                return Unit.INSTANCE;
            // Kind 20 reacts to the engine job finishing. A throwable cancels the stored job with
            // the message "Engine failed" and that cause, while a null input means a normal end,
            // so the job is completed.
            case 20:
                CompletableJob dispatcherJob = (CompletableJob) this.target;
                Throwable t = (Throwable) input;
                // The trace messages go to the "io.ktor.client.plugins.HttpRequestLifecycle"
                // logger and appear only when trace logging is enabled for it.
                Logger logger = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle");
                if (t != null) {
                    StringBuilder logMessage = new StringBuilder("Cancelling request because engine Job failed with error: ");
                    logMessage.append(t);
                    logger.trace(logMessage.toString());
                    String message = "Engine failed";
                    JobKt.cancel(dispatcherJob, message, t);
                } else {
                    logger.trace("Cancelling request because engine Job completed");
                    // This branch requires the stored job to be a JobImpl, because it is cast
                    // before complete is called.
                    jobImpl = (JobImpl) dispatcherJob;
                    jobImpl.complete();
                }
                return Unit.INSTANCE;
            // Kind 21 disposes the stored handle and ignores the input.
            case 21:
                DisposableHandle handle = (DisposableHandle) this.target;
                handle.dispose();
                return Unit.INSTANCE;
            case 22:
                // Kind 22 ties the request's execution job to the outcome passed in. getClass
                // throws early if the execution context is null, and the cast requires a
                // CompletableJob.
                HttpRequestBuilder source = (HttpRequestBuilder) this.target;
                Job sourceJob = source.getExecutionContext();
                sourceJob.getClass();
                CompletableJob job = (CompletableJob) sourceJob;
                Throwable thr = (Throwable) input;
                // A null throwable means normal completion, and otherwise the throwable is handed
                // to job.completeExceptionally.
                if (thr == null) {
                    job.complete();
                } else {
                    job.completeExceptionally(thr);
                }
                return Unit.INSTANCE;
            // Kind 23 cancels the job with no cause and ignores its input. The cast requires the
            // job to be a JobSupport.
            case 23:
                Job targetJob = (Job) this.target;
                JobSupport jobSupport = (JobSupport) targetJob;
                jobSupport.cancel(null);
                return Unit.INSTANCE;
            // Kind 24 passes a w8 input to the ironsource controller v_2.a and returns its result.
            case 24:
                return v_2.a((v_2) this.target, (w8) input);
            // Reached through the second constructor. The input must be an InitializationFailure.
            case 25:
                IMAdsInitializationListener listener = (IMAdsInitializationListener) this.target;
                MediationInitializer.reportInitializationFailure((InitializationFailure) input, listener);
                return Unit.INSTANCE;
            case 26:
                // The target is the ad unit id, and the failure cause goes with it to
                // clearPendingPreload.
                String adUnitId = (String) this.target;
                Throwable error = (Throwable) input;
                AdMobMediationManager.clearPendingPreload(adUnitId, error);
                return Unit.INSTANCE;
            // Kind 27 turns one map entry into whatever URIBuilder.encodeEntry returns for the
            // stored builder.
            case 27:
                URIBuilder uriBuilder = (URIBuilder) this.target;
                return URIBuilder.encodeEntry(uriBuilder, (Map.Entry) input);
            // Kind 28 hands the payload to the publisher's u field through its a method.
            case 28:
                com.moloco.sdk.internal.publisher.p0 publisher = (com.moloco.sdk.internal.publisher.p0) this.target;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 payload = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) input;
                publisher.u.a(payload);
                return Unit.INSTANCE;
            // Every kind not listed above, negative values included, passes the payload to the
            // stored renderer's a method.
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2 adRenderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2) this.target;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 rendererPayload = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) input;
                adRenderer.a(rendererPayload);
                return Unit.INSTANCE;
        }
    }
}
