/*
 * A multi-purpose class: instance behaviour depends on mode, and the static helpers serve
 * unrelated callers. As a codec factory, mode 1 picks an asynchronous adapter on SDK 31 and above
 * and otherwise delegates to a mode-3 instance; any other mode creates, configures and starts a
 * MediaCodec synchronously. The other interface methods give fixed answers: a silent log sink, a
 * no-op context map, the platform codec list, a task holding true, and mediation init results
 * passed on to a singleton manager. The static helpers wrap a WebView in a FrameLayout, merge
 * lists, parse native-ad asset and tracker JSON, and gzip bytes.
 */
package app.heartbeat;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

import codecadapter.CodecAdapter;
import codecadapter.CodecAdapterConfig;
import codecadapter.CodecAdapterFactory;
import codecadapter.CodecListSource;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;
import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.mediations.ironsource.IronSourceMediationManager;
import com.moloco.sdk.internal.publisher.nativead.model.a_2;
import com.moloco.sdk.internal.publisher.nativead.model.b_2;
import com.moloco.sdk.internal.publisher.nativead.model.c;
import com.moloco.sdk.internal.publisher.nativead.model.d_2;
import com.moloco.sdk.internal.publisher.nativead.model.e;
import com.moloco.sdk.internal.publisher.nativead.model.f;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c0_2;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;

import componentmodel.ComponentSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;

import logcontext.ContextMapAdapter;

import logging.LogSink;
import app.auth.spi.ProviderFinder;

import mediautil.Diagnostics;
import mediautil.MediaUtil;
import mediautil.MimeTypeUtil;

import nologging.SilentLogSink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.Counter;
import app.settings.Flags;
import app.settings.Measurement;

public final class MediaCodecAdapterFactory implements CodecAdapterFactory, CodecListSource, ProviderFinder, ContextMapAdapter, SuccessContinuation, LevelPlayInitListener {
    /**
     * Selects the branch in createAdapter: 1 is the asynchronous or SDK-based path, and every
     * other value is the synchronous path.
     */
    public final int mode;

    /**
     * Ignores the argument and always sets mode 19, so createAdapter on this instance takes the
     * synchronous path.
     */
    public MediaCodecAdapterFactory(MediaCodecAdapterFactory other) {
        this.mode = 19;
    }

    /**
     * Detaches the WebView from any ViewGroup parent first, because a view that has a parent
     * cannot be added to another. It then makes the WebView transparent (color 0) and visible (0
     * is View.VISIBLE), and adds it to fill a new FrameLayout with MATCH_PARENT (-1) on both axes.
     */
    public static FrameLayout wrapWebViewInLayout(Context context, WebView webView) {
        ViewParent parent = webView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        webView.setBackgroundColor(0);
        webView.setVisibility(0);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        return frameLayout;
    }

    /**
     * Null lists are skipped, so two nulls give a new empty ArrayList; the order is list then
     * list2, and duplicates are kept.
     */
    public static ArrayList concatLists(List list, List list2) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            CollectionsKt.addAll(arrayList, list);
        }
        if (list2 != null) {
            CollectionsKt.addAll(arrayList, list2);
        }
        return arrayList;
    }

    /**
     * A missing key gives EmptyList.INSTANCE rather than a new list. Otherwise each b0_2
     * is mapped to its b field, keeping order.
     */
    public static List collectValuesByKey(LinkedHashMap linkedHashMap, c0_2 key) {
        List list = (List) linkedHashMap.get(key);
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        // Capacity is the list's size, or 10 when the list is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (b0_2 entry : (Iterable<b0_2>) list) {
            arrayList.add(entry.b);
        }
        return arrayList;
    }

    /**
     * Null input returns EmptyList.INSTANCE; otherwise every element must be a JSON object, or
     * getJSONObject throws JSONException.
     */
    public static List parseNativeAdAssets(JSONArray jsonAssets) throws JSONException {
        if (jsonAssets == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList assets = new ArrayList();
        int length = jsonAssets.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonAsset = jsonAssets.getJSONObject(i);
            // Elements without an id are skipped without error.
            if (jsonAsset.has("id")) {
                int id = jsonAsset.getInt("id");
                boolean required;
                // Only an integer 1 marks the asset as required; a missing key or any other value
                // means not required.
                if (jsonAsset.optInt("required", 0) == 1) {
                    required = true;
                } else {
                    required = false;
                }
                JSONObject jsonTitleAsset = jsonAsset.optJSONObject("title");
                a_2 dataAsset = null;
                e asset;
                // Asset kinds are tried in the order title, img, video, data, and the first one
                // present wins, so an element with both title and img yields only a title asset.
                // Once a kind is present, its text, url, vasttag or value field is mandatory, and
                // getString throws if it is missing.
                if (jsonTitleAsset == null) {
                    asset = null;
                } else {
                    String text = jsonTitleAsset.getString("text");
                    if (jsonTitleAsset.has("len")) {
                        // The len value and the img and data type, w and h values are read and
                        // then discarded, but a present non-integer value still throws
                        // JSONException.
                        jsonTitleAsset.getInt("len");
                    }
                    asset = new c(id, text, required);
                }
                if (asset == null) {
                    JSONObject jsonImageAsset = jsonAsset.optJSONObject("img");
                    if (jsonImageAsset == null) {
                        asset = null;
                    } else {
                        if (jsonImageAsset.has("type")) {
                            jsonImageAsset.getInt("type");
                        }
                        String url = jsonImageAsset.getString("url");
                        if (jsonImageAsset.has("w")) {
                            jsonImageAsset.getInt("w");
                        }
                        if (jsonImageAsset.has("h")) {
                            jsonImageAsset.getInt("h");
                        }
                        asset = new b_2(id, url, required);
                    }
                    if (asset == null) {
                        JSONObject jsonVideoAsset = jsonAsset.optJSONObject("video");
                        if (jsonVideoAsset == null) {
                            asset = null;
                        } else {
                            String vastTag = jsonVideoAsset.getString("vasttag");
                            asset = new d_2(id, vastTag, required);
                        }
                        if (asset == null) {
                            JSONObject jsonDataAsset = jsonAsset.optJSONObject("data");
                            if (jsonDataAsset != null) {
                                if (jsonDataAsset.has("type")) {
                                    jsonDataAsset.getInt("type");
                                }
                                if (jsonDataAsset.has("len")) {
                                    jsonDataAsset.getInt("len");
                                }
                                String value = jsonDataAsset.getString("value");
                                dataAsset = new a_2(id, value, required);
                            }
                            asset = dataAsset;
                        }
                    }
                }
                // An element that has an id but none of the four objects adds nothing.
                if (asset != null) {
                    assets.add(asset);
                }
            }
        }
        return assets;
    }

    /**
     * Compresses the whole array in memory; the gzip stream is closed before toByteArray so its
     * trailer is in the result. Any failure, checked or not, is rethrown unwrapped through
     * sneakyThrow.
     */
    public static final byte[] gzipCompress(byte[] bArr) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] byteArray;
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    gzipOutputStream.write(bArr);
                } catch (Throwable th) {
                    // closeFinally closes the stream and adds any close failure to th as
                    // suppressed before th is rethrown.
                    CloseableKt.closeFinally(gzipOutputStream, th);
                    throw th;
                }
                gzipOutputStream.close();
                byteArray = outputStream.toByteArray();
            } catch (Throwable th2) {
                CloseableKt.closeFinally(outputStream, th2);
                throw th2;
            }
            outputStream.close();
            return byteArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null input returns EmptyList.INSTANCE; event and method are required integers on every
     * element, so one bad element fails the whole parse.
     */
    public static List parseNativeEventTrackers(JSONArray jsonTrackers) throws JSONException {
        if (jsonTrackers == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList trackers = new ArrayList();
        int length = jsonTrackers.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonTracker = jsonTrackers.getJSONObject(i);
            // url is null when absent; trackers keep the array order.
            trackers.add(new f(jsonTracker.getInt("event"), jsonTracker.getInt("method"), jsonTracker.has("url") ? jsonTracker.getString("url") : null));
        }
        return trackers;
    }

    /**
     * Creates the codec by the exact name in config.codecInfo, inside a trace section named after
     * it.
     */
    public static MediaCodec createCodec(CodecAdapterConfig config) throws IOException {
        String codecName = config.codecInfo.name;
        Diagnostics.beginSection("createCodec:" + codecName);
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        Diagnostics.endSection();
        return codec;
    }

    /**
     * Builds fixed default values in which only the expiry depends on the clock; the factory
     * argument is not read.
     */
    public static Measurement createDefaultSettings(MediaCodecAdapterFactory factory) {
        Counter limitSettings = new Counter(8);
        Flags featureFlags = new Flags(true, false, false);
        // Defaults expire one hour from now.
        long expiresAtMillis = System.currentTimeMillis() + 3600000;
        return new Measurement(expiresAtMillis, limitSettings, featureFlags, 10.0, 1.2, 60);
    }

    /**
     * Always false, so no codec feature is ever reported as required.
     */
    @Override
    public boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public CodecAdapter createAdapter(CodecAdapterConfig config) throws IOException {
        switch (this.mode) {
            case 1:
                int sdkInt = MediaUtil.SDK_INT;
                CodecAdapter adapter;
                // Asynchronous adapters are used only from SDK 31 upward; below that, the work
                // goes to a mode-3 instance, which takes the synchronous branch.
                if (sdkInt >= 23 && sdkInt >= 31) {
                    int trackType = MimeTypeUtil.getTrackType(config.format.mimeType);
                    Diagnostics.logInfo("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(MediaUtil.trackTypeToString(trackType)));
                    adapter = new AsynchronousMediaCodecAdapter.Factory(trackType).createAdapter(config);
                } else {
                    adapter = new MediaCodecAdapterFactory(3).createAdapter(config);
                }
                return adapter;
            default:
                MediaCodec codec = null;
                try {
                    codec = createCodec(config);
                    Diagnostics.beginSection("configureCodec");
                    // configure must come before start; flags 0 configures a decoder because the
                    // encode flag is not set.
                    codec.configure(config.mediaFormat, config.surface, config.crypto, 0);
                    Diagnostics.endSection();
                    Diagnostics.beginSection("startCodec");
                    codec.start();
                    Diagnostics.endSection();
                    return new SynchronousMediaCodecAdapter(codec);
                } catch (IOException | RuntimeException e) {
                    // A codec that was created but failed to configure or start is released before
                    // the exception propagates; codec is still null if creation itself threw.
                    if (codec != null) {
                        codec.release();
                    }
                    throw e;
                }
        }
    }

    /**
     * Every name gets the same SilentLogSink instance.
     */
    @Override
    public LogSink findProvider(String name) {
        return SilentLogSink.INSTANCE;
    }

    @Override
    public void clear() {
    }

    @Override
    public Map getContextMap() {
        return null;
    }

    @Override
    public void setContextMap(Map map) {
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    /**
     * Only secure-playback for video/avc is reported as supported; the capabilities are not
     * consulted.
     */
    @Override
    public boolean isFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities capabilities) {
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    /**
     * Named components are rebuilt with all fields kept but with a factory made by a_2 from 15,
     * the name and the original component; unnamed ones pass through unchanged, and the order is
     * kept.
     */
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentSpec component : (List<ComponentSpec>) componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                androidx.media3.exoplayer.analytics.a_2 factory = new androidx.media3.exoplayer.analytics.a_2(15, name, component);
                component = new ComponentSpec(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    /**
     * Passes the error message to the mediation manager singleton with reason
     * MediationInitializationFailure.
     */
    @Override
    public void onInitFailed(LevelPlayInitError error) {
        IronSourceMediationManager adUnion = IronSourceMediationManager.INSTANCE;
        FailureReason reason = FailureReason.MediationInitializationFailure;
        String errorMessage = error.getErrorMessage();
        adUnion.mediationInitializationFailure(reason, errorMessage);
    }

    @Override
    public void onInitSuccess(LevelPlayConfiguration configuration) {
        IronSourceMediationManager.INSTANCE.mediationInitializationSuccess();
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    /**
     * Ignores its input and returns a task already completed with Boolean.TRUE.
     */
    @Override
    public Task then(Object obj) {
        return Tasks.forResult(Boolean.TRUE);
    }

    public MediaCodecAdapterFactory(int mode) {
        this.mode = mode;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(thrown).
        throw (T) thrown;
    }
}
