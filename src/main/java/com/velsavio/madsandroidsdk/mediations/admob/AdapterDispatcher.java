/*
 * Acts as one callback object that many ad-SDK and library interfaces can share, with the int
 * given at construction deciding which branch of apply, c, fromBundle and invoke runs. Most SDK
 * callbacks ignore that mode and pass their argument straight to a static method elsewhere.
 * fromBundle rebuilds several object types from Bundles, falling back to static default instances
 * or fixed default values when entries are missing. The static helpers only build a message from a
 * prefix and values and throw. Apart from the final mode field, instances hold no state.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.firebase.datatransport.TransportRegistrar;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinMediationManager;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.MolocoSamplesKt;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;
import com.vungle.ads.internal.util.FileUtility;

import g3.a_2;

import j2.c0_2;
import j2.l0;
import j2.m0;
import j2.n0;
import j2.o0;
import j2.o1_2;
import j2.p0;
import j2.p1_2;
import j2.q0;
import j2.r0;
import j2.t0_2;
import j2.v0;
import j2.w1_2;
import j2.x0;
import j2.y0;
import j2.z0;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import z3.w_2;

/**
 * Each implemented interface is met by one method below, so instances differ only through
 * dispatchMode.
 */
public final class AdapterDispatcher
    implements OnAdInspectorClosedListener,
        AppLovinSdk.SdkInitializationListener,
        MolocoBidTokenListener,
        ActivityResultCallback,
        INativeTokenGeneratorListener,
        IInvocationCallbackInvoker,
        FileUtility.ObjectInputStreamProvider,
        f2.f,
        q4.d_2,
        a_2,
        g4.d_2,
        z3.g_2,
        z3.h,
        j2.f {
    /**
     * Read by apply, c, fromBundle and invoke. The values matched there are 13, 14, 15, 19, 21 and
     * 23 to 28. Any other value takes each switch's default branch.
     */
    public final int dispatchMode;

    /**
     * The mode is not checked, so an unmatched value is accepted and falls through to the default
     * branches.
     */
    public AdapterDispatcher(int mode) {
        this.dispatchMode = mode;
    }

    /**
     * The argument is neither stored nor read. This overload fixes the mode at 20, which no switch
     * names, so every switch uses its default branch; for example, invoke calls
     * onRenderedFirstFrame.
     */
    public AdapterDispatcher(c0_2 source) {
        this.dispatchMode = 20;
    }

    /**
     * This helper and the ones after it never return normally. Each throws with a message built by
     * appending the values to the prefix.
     */
    public static void throwUnknownField(int index) {
        throw new kotlinx.serialization.UnknownFieldException(index);
    }

    /**
     * The value comes first and the prefix second: throwAssertion(7, "index ") throws an
     * AssertionError whose message is "index 7".
     */
    public static void throwAssertion(Object obj, String str) {
        throw new AssertionError(new StringBuilder(str).append(obj).toString());
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    /**
     * The three values are appended in order with no separators, so ("got ", 1, "/", 2) gives the
     * message "got 1/2".
     */
    public static void throwStateError(String str, Object first, Object second, Object third) {
        String message = new StringBuilder(str).append(first).append(second).append(third).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Declares the checked FileNotFoundException so callers inside IO code can let it propagate.
     */
    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        String message = new StringBuilder(str).append(obj).toString();
        throw new FileNotFoundException(message);
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * Wraps the listener in an o1_2 before passing it to the target's p method. The target must be
     * a p1_2, or the cast throws ClassCastException.
     */
    @Override
    public final void a(Object target, z3.e listener) {
        ((p1_2) target).p(new o1_2(listener));
    }

    @Override
    public final Object apply(Object obj) {
        // Only mode 13 reads a Cursor. Every other mode expects a z3.s_2 and wraps it in k2.e.
        switch (this.dispatchMode) {
            case 13:
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                // Reading starts at the cursor's current position and runs to its end, without
                // rewinding or closing it. Earlier rows are skipped, and closing the cursor is
                // left to the caller.
                while (cursor.moveToNext()) {
                    String backendName = cursor.getString(1);
                    byte[] bytes = null;
                    // A single row with a null column 1 is reported through r_2.y and discards the
                    // whole result, including rows already collected, by returning null instead of
                    // a partial list.
                    if (backendName == null) {
                        com.google.firebase.messaging.r_2.y("Null backendName");
                        return null;
                    }
                    // Column 2 is read as an int and mapped through i2.a_2.b. Column 3 is optional
                    // text.
                    v1.d_2 mappedValue = i2.a_2.b(cursor.getInt(2));
                    String encoded = cursor.getString(3);
                    if (encoded != null) {
                        // Flag 0 is Base64.DEFAULT. A null column leaves bytes as null rather than
                        // an empty array, so each row becomes a y1.i_2 of column 1, the decoded
                        // bytes or null, and the mapped value.
                        bytes = Base64.decode(encoded, 0);
                    }
                    arrayList.add(new y1.i_2(backendName, bytes, mappedValue));
                }
                return arrayList;
            default:
                return new k2.e((z3.s_2) obj);
        }
    }

    @Override
    public final Object c(com.google.firebase.crashlytics.internal.common.t_2 lookupFunction) {
        // Modes 14 and 15 pick TransportRegistrar's c and b. Every other mode, including 13 and
        // 20, uses a.
        switch (this.dispatchMode) {
            case 14:
                return TransportRegistrar.c(lookupFunction);
            case 15:
                return TransportRegistrar.b(lookupFunction);
            default:
                return TransportRegistrar.a(lookupFunction);
        }
    }

    /**
     * Ignores all five arguments and returns false for every input.
     */
    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    // Bundle keys are the field indices written in base 36.
    @Override
    public final j2.g_2 fromBundle(Bundle bundle) {
        // Each case decodes a different object with the same key scheme, so one key string means
        // different fields depending on the mode.
        switch (this.dispatchMode) {
            case 23:
                n0 defaults = n0.G;
                m0 builder = new m0();
                // The class loader is set before any getParcelable call below, so the Metadata and
                // DrmInitData entries unparcel with it.
                if (bundle != null) {
                    ClassLoader classLoader = z3.a_2.class.getClassLoader();
                    int ignored = w_2.a_5;
                    bundle.setClassLoader(classLoader);
                }
                // A missing or null string entry falls back to a field of the static instance
                // n0.G. Numeric reads pass n0.G's value as the getter's default.
                String firstText = bundle.getString(Integer.toString(0, 36));
                String firstDefault = defaults.a;
                if (firstText == null) {
                    firstText = firstDefault;
                }
                builder.a = firstText;
                String secondText = bundle.getString(Integer.toString(1, 36));
                String secondDefault = defaults.b;
                if (secondText == null) {
                    secondText = secondDefault;
                }
                builder.b = secondText;
                String thirdText = bundle.getString(Integer.toString(2, 36));
                String thirdDefault = defaults.c;
                if (thirdText == null) {
                    thirdText = thirdDefault;
                }
                builder.c = thirdText;
                builder.d = bundle.getInt(Integer.toString(3, 36), defaults.d);
                builder.e = bundle.getInt(Integer.toString(4, 36), defaults.e);
                builder.f = bundle.getInt(Integer.toString(5, 36), defaults.f);
                builder.g = bundle.getInt(Integer.toString(6, 36), defaults.g);
                String fourthText = bundle.getString(Integer.toString(7, 36));
                String fourthDefault = defaults.i;
                if (fourthText == null) {
                    fourthText = fourthDefault;
                }
                builder.h = fourthText;
                Metadata metadata = (Metadata) bundle.getParcelable(Integer.toString(8, 36));
                Metadata defaultMetadata = defaults.j;
                if (metadata == null) {
                    metadata = defaultMetadata;
                }
                builder.i = metadata;
                String fifthText = bundle.getString(Integer.toString(9, 36));
                String fifthDefault = defaults.k;
                if (fifthText == null) {
                    fifthText = fifthDefault;
                }
                builder.j = fifthText;
                String sixthText = bundle.getString(Integer.toString(10, 36));
                String sixthDefault = defaults.l;
                if (sixthText == null) {
                    sixthText = sixthDefault;
                }
                builder.k = sixthText;
                builder.l = bundle.getInt(Integer.toString(11, 36), defaults.m);
                // Byte arrays are stored under "c_0", "c_1" and so on (12 is "c" in base 36; index
                // 10 gives "c_a"). They are read until the first missing index, so a gap ends the
                // list: entries at c_0 and c_2 yield one array.
                ArrayList byteArrays = new ArrayList();
                int index = 0;
                while (true) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Integer.toString(12, 36));
                    sb.append("_");
                    sb.append(Integer.toString(index, 36));
                    byte[] byteArray = bundle.getByteArray(sb.toString());
                    if (byteArray == null) {
                        break;
                    }
                    byteArrays.add(byteArray);
                    index++;
                }
                builder.m = byteArrays;
                // This parcelable, the byte array at key "k" (20) and the nested bundle have no
                // n0.G fallback. Each stays null or unset when absent.
                builder.n = (DrmInitData) bundle.getParcelable(Integer.toString(13, 36));
                builder.o = bundle.getLong(Integer.toString(14, 36), defaults.p);
                builder.p = bundle.getInt(Integer.toString(15, 36), defaults.q);
                builder.q = bundle.getInt(Integer.toString(16, 36), defaults.r);
                builder.r = bundle.getFloat(Integer.toString(17, 36), defaults.s);
                builder.s = bundle.getInt(Integer.toString(18, 36), defaults.t);
                builder.t = bundle.getFloat(Integer.toString(19, 36), defaults.u);
                builder.u = bundle.getByteArray(Integer.toString(20, 36));
                builder.v = bundle.getInt(Integer.toString(21, 36), defaults.w);
                Bundle nestedBundle = bundle.getBundle(Integer.toString(22, 36));
                // The nested bundle at key "m" (22) holds four sub-entries keyed "0" to "3".
                // Missing ints default to -1 and a missing byte array to null.
                if (nestedBundle != null) {
                    String firstKey = Integer.toString(0, 36);
                    builder.w = new a4.c(nestedBundle.getInt(firstKey, -1), nestedBundle.getInt(Integer.toString(1, 36), -1), nestedBundle.getInt(Integer.toString(2, 36), -1), nestedBundle.getByteArray(Integer.toString(3, 36)));
                }
                builder.x = bundle.getInt(Integer.toString(23, 36), defaults.y);
                builder.y = bundle.getInt(Integer.toString(24, 36), defaults.z);
                builder.z = bundle.getInt(Integer.toString(25, 36), defaults.A);
                builder.A = bundle.getInt(Integer.toString(26, 36), defaults.B);
                builder.B = bundle.getInt(Integer.toString(27, 36), defaults.C);
                builder.C = bundle.getInt(Integer.toString(28, 36), defaults.D);
                builder.D = bundle.getInt(Integer.toString(29, 36), defaults.E);
                return new n0(builder);
            case 24:
                boolean typeMatches = true;
                // Key "0" must hold 0. A missing entry reads as -1, so z3.a_2.e receives false.
                if (bundle.getInt(Integer.toString(0, 36), -1) != 0) {
                    typeMatches = false;
                }
                z3.a_2.e(typeMatches);
                // Key "1" chooses the constructor. When it is true, the flag at key "2" (default
                // false) is passed in. When it is false or absent, the no-argument o0 is built and
                // key "2" is ignored.
                return bundle.getBoolean(Integer.toString(1, 36), false) ? new o0(bundle.getBoolean(Integer.toString(2, 36), false)) : new o0();
            case 25:
                // getString with a default returns "" for a missing or null entry, so id is never
                // null here.
                String id = bundle.getString(Integer.toString(0, 36), "");
                id.getClass();
                Bundle timingBundle = bundle.getBundle(Integer.toString(1, 36));
                // Built inline with the same keys and defaults as case 27, so the two must change
                // together. Absent entries become -9223372036854775807 (Long.MIN_VALUE + 1) and
                // -3.4028235E38 (the negative of Float.MAX_VALUE). A missing sub-bundle uses the
                // static t0_2.f instead.
                t0_2 timing = timingBundle == null ? t0_2.f : new t0_2(timingBundle.getLong(Integer.toString(0, 36), -9223372036854775807L), timingBundle.getLong(Integer.toString(1, 36), -9223372036854775807L), timingBundle.getLong(Integer.toString(2, 36), -9223372036854775807L), timingBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), timingBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
                Bundle detailsBundle = bundle.getBundle(Integer.toString(2, 36));
                // Keys "2" to "4" are optional nested bundles, each parsed by its own parser
                // object. When one is absent, its static default instance is used, so x0 gets no
                // null for these three parts.
                z0 details = detailsBundle == null ? z0.G : (z0) z0.H.fromBundle(detailsBundle);
                Bundle clippingBundle = bundle.getBundle(Integer.toString(3, 36));
                r0 clipping = clippingBundle == null ? r0.g : (r0) q0.f.fromBundle(clippingBundle);
                Bundle requestBundle = bundle.getBundle(Integer.toString(4, 36));
                v0 request = requestBundle == null ? v0.c : (v0) v0.d.fromBundle(requestBundle);
                // The third constructor argument is always null; nothing in the bundle feeds it.
                return new x0(id, clipping, null, timing, details, request);
            case 26:
                p0 clippingBuilder = new p0();
                String startKey = Integer.toString(0, 36);
                long start = bundle.getLong(startKey, 0L);
                // A missing start reads as 0 and passes the check given to z3.a_2.e. A stored
                // negative start fails it.
                z3.a_2.e(start >= 0);
                clippingBuilder.a = start;
                String endKey = Integer.toString(1, 36);
                long end = bundle.getLong(endKey, Long.MIN_VALUE);
                // Long.MIN_VALUE is the default for a missing end and is accepted alongside any
                // non-negative value. A missing end passes, an end of 5 passes, and an end of -5
                // fails.
                z3.a_2.e(end == Long.MIN_VALUE || end >= 0);
                clippingBuilder.b = end;
                clippingBuilder.c = bundle.getBoolean(Integer.toString(2, 36), false);
                clippingBuilder.d = bundle.getBoolean(Integer.toString(3, 36), false);
                clippingBuilder.e = bundle.getBoolean(Integer.toString(4, 36), false);
                return new r0(clippingBuilder);
            case 27:
                long firstLong = bundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
                long secondLong = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long thirdLong = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                float firstFloat = bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f);
                float secondFloat = bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f);
                return new t0_2(firstLong, secondLong, thirdLong, firstFloat, secondFloat);
            case 28:
                // None of the three entries has a default. A missing Uri, string or bundle leaves
                // its builder field null.
                da.c requestBuilder = new da.c(14);
                requestBuilder.b = (Uri) bundle.getParcelable(Integer.toString(0, 36));
                requestBuilder.c_3 = bundle.getString(Integer.toString(1, 36));
                requestBuilder.d = bundle.getBundle(Integer.toString(2, 36));
                return new v0(requestBuilder);
            default:
                // Text fields use getCharSequence, which returns null when a key is absent.
                y0 detailsBuilder = new y0();
                detailsBuilder.a = bundle.getCharSequence(Integer.toString(0, 36));
                detailsBuilder.b = bundle.getCharSequence(Integer.toString(1, 36));
                detailsBuilder.c = bundle.getCharSequence(Integer.toString(2, 36));
                detailsBuilder.d = bundle.getCharSequence(Integer.toString(3, 36));
                detailsBuilder.e = bundle.getCharSequence(Integer.toString(4, 36));
                detailsBuilder.f = bundle.getCharSequence(Integer.toString(5, 36));
                detailsBuilder.g = bundle.getCharSequence(Integer.toString(6, 36));
                // Key "t" (29) is checked with containsKey because getInt returns 0 for a missing
                // key. This keeps an absent number null instead of 0, and the same reasoning
                // applies to every containsKey guard below.
                byte[] rawBytes = bundle.getByteArray(Integer.toString(10, 36));
                Integer storedNumber = bundle.containsKey(Integer.toString(29, 36)) ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;
                // Cloned so the builder and the bundle do not share one array instance, and a
                // later change to either is not seen in the other.
                detailsBuilder.j = rawBytes == null ? null : (byte[]) rawBytes.clone();
                detailsBuilder.k = storedNumber;
                detailsBuilder.l = (Uri) bundle.getParcelable(Integer.toString(11, 36));
                detailsBuilder.w = bundle.getCharSequence(Integer.toString(22, 36));
                detailsBuilder.x = bundle.getCharSequence(Integer.toString(23, 36));
                detailsBuilder.y = bundle.getCharSequence(Integer.toString(24, 36));
                detailsBuilder.B = bundle.getCharSequence(Integer.toString(27, 36));
                detailsBuilder.C = bundle.getCharSequence(Integer.toString(28, 36));
                detailsBuilder.D = bundle.getCharSequence(Integer.toString(30, 36));
                // 1000 in base 36 is "rs", which keeps this extra bundle's key apart from the
                // numbered fields.
                detailsBuilder.E = bundle.getBundle(Integer.toString(1000, 36));
                // Keys "8" and "9" each need both the key and a non-null bundle before w1_2.a
                // parses it. Otherwise h and i keep the builder's initial values.
                if (bundle.containsKey(Integer.toString(8, 36)) && (nestedBundle = bundle.getBundle(Integer.toString(8, 36))) != null) {
                    detailsBuilder.h = (w1_2) w1_2.a.fromBundle(nestedBundle);
                }
                if (bundle.containsKey(Integer.toString(9, 36)) && (nestedBundle = bundle.getBundle(Integer.toString(9, 36))) != null) {
                    detailsBuilder.i = (w1_2) w1_2.a.fromBundle(nestedBundle);
                }
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    detailsBuilder.m = Integer.valueOf(bundle.getInt(Integer.toString(12, 36)));
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    detailsBuilder.n = Integer.valueOf(bundle.getInt(Integer.toString(13, 36)));
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    detailsBuilder.o = Integer.valueOf(bundle.getInt(Integer.toString(14, 36)));
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    // The only Boolean among the guarded fields: when absent it stays null, not
                    // false.
                    detailsBuilder.p = Boolean.valueOf(bundle.getBoolean(Integer.toString(15, 36)));
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    detailsBuilder.q = Integer.valueOf(bundle.getInt(Integer.toString(16, 36)));
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    detailsBuilder.r = Integer.valueOf(bundle.getInt(Integer.toString(17, 36)));
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    detailsBuilder.s = Integer.valueOf(bundle.getInt(Integer.toString(18, 36)));
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    detailsBuilder.t = Integer.valueOf(bundle.getInt(Integer.toString(19, 36)));
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    detailsBuilder.u = Integer.valueOf(bundle.getInt(Integer.toString(20, 36)));
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    detailsBuilder.v = Integer.valueOf(bundle.getInt(Integer.toString(21, 36)));
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    detailsBuilder.z = Integer.valueOf(bundle.getInt(Integer.toString(25, 36)));
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    detailsBuilder.A = Integer.valueOf(bundle.getInt(Integer.toString(26, 36)));
                }
                return new z0(detailsBuilder);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Each mode calls one method on the p1_2 passed in. Mode 19 first builds a j2.m_2 from 2,
        // an l0 carrying the timeout message, and 1003, then passes it to i.
        switch (this.dispatchMode) {
            case 19:
                j2.m_2 error = new j2.m_2(2, new l0("Player release timed out."), 1003);
                p1_2 listener = (p1_2) obj;
                listener.i(error);
                break;
            case 21:
                ((p1_2) obj).onSeekProcessed();
                break;
            default:
                ((p1_2) obj).onRenderedFirstFrame();
                break;
        }
    }

    /**
     * Passes straight to a static method without reading dispatchMode, as do the other one-line
     * SDK callbacks below.
     */
    @Override // com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        FullScreenWebViewDisplay.d((ActivityResult) obj);
    }

    @Override // com.google.android.gms.ads.OnAdInspectorClosedListener
    public final void onAdInspectorClosed(AdInspectorError error) {
        // The Google Mobile Ads SDK passes null when the inspector closes without an error, so
        // only real errors are logged, at DEBUG level.
        if (error != null) {
            MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - AdMob - Ad Inspector - Error: " + error);
        }
    }

    @Override // com.moloco.sdk.publisher.MolocoBidTokenListener
    public final void onBidTokenResult(String bidToken, MolocoAdError.ErrorType errorType) {
        MolocoSamplesKt.f(bidToken, errorType);
    }

    @Override // com.unity3d.services.ads.token.INativeTokenGeneratorListener
    public final void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinMediationManager.onSdkInitialized(appLovinSdkConfiguration);
    }

    /**
     * Creating the stream is left entirely to FileUtility.a. Any IOException it throws propagates
     * unchanged.
     */
    @Override // com.vungle.ads.internal.util.FileUtility.ObjectInputStreamProvider
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return FileUtility.a(inputStream);
    }
}
