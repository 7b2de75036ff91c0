/*
 * Bundles several callback interfaces in one class whose kind value, fixed at construction, picks
 * what each callback does: reading a system setting, converting an input through a static
 * function, or forwarding a billing update. The same instance answers whichever interface the
 * caller uses through, so a kind only matters to the methods whose switch names it. Every other
 * kind falls to that method's default branch. The static helpers alongside it only throw, joining
 * a prefix and values into the exception message.
 */
package androidx.room;

import android.content.ContentResolver;
import android.provider.Settings;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PreferenceUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.impl.a3_2;
import com.applovin.impl.j5_2;
import com.applovin.impl.m3_2;
import com.applovin.impl.sdk.m_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.inmobi.media.sh;

import errors.IllegalSwitchException;
import events.EventCallback;
import events.EventState;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import data.Payload;
import encoding.PayloadEncoding;
import format.PayloadFormat;
import v1.SettingsReader;

public final class MultiDispatchHelper
        implements Function,
        SettingsReader,
        PurchasesUpdatedListener,
        EventCallback,
        m_2.d_2 {
    /**
     * getSetting uses 26 and 27, apply uses 4, 5, 6, 14 to 18, 20 and 23 to 25, and
     * onPurchasesUpdated uses 11.
     */
    public final int kind;

    public MultiDispatchHelper(int kind) {
        this.kind = kind;
    }

    public static void throwUnsupported() {
        throw new IllegalSwitchException();
    }

    /**
     * A null o raises NullPointerException from toString before the IllegalStateException is
     * built.
     */
    public static void throwIllegalState(Object o) {
        throw new IllegalStateException(o.toString());
    }

    /**
     * The message is the prefix followed by the string form of o, so prefix "bad: " with o 7 gives
     * "bad: 7"; a null o appends "null".
     */
    public static void throwIllegalStateWithPrefix(Object o, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(o).toString());
    }

    /**
     * Values are appended with no separator, so prefix "x=", a 1 and b 2 give "x=12".
     */
    public static void throwIllegalArgument(String prefix, Object a, Object b) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append(b).toString());
    }

    public static void throwIllegalArgumentWithValues(
            String prefix, Object a, Object b, Object c) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append(b).append(c).toString());
    }

    /**
     * Appends to the caller's builder, so whatever it already holds starts the message, and the
     * builder still contains the three values after the throw.
     */
    public static void throwIllegalStateFromBuilder(
            StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    public static void throwIllegalArgumentWithPrefix(Object o, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(o).toString());
    }

    public static void throwIllegalArgumentFromParts(String prefix, Object a, Object b) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append(b).toString());
    }

    /**
     * Declares the checked IOException, so callers must catch or declare it even though the method
     * always throws.
     */
    public static void throwIOException(Object o, String prefix) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(o).toString());
    }

    public static void throwRuntimeException(Object o, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(o).toString());
    }

    /**
     * Kind selects the Settings table: 26 reads System, 27 reads Secure, and every other kind
     * reads Global. Each lookup returns null when the name has no value.
     */
    @Override
    public String getSetting(ContentResolver resolver, String name) {
        switch (kind) {
            default:
                return Settings.Global.getString(resolver, name);
            case 26:
                return Settings.System.getString(resolver, name);
            case 27:
                return Settings.Secure.getString(resolver, name);
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 4:
                // Here input must be a List; any other type fails with ClassCastException at the
                // cast.
                return WorkSpec.a((List) input);
            case 5:
                return PreferenceUtils.a((Long) input);
            // The payload is encoded to a string, and the UTF-8 bytes of that string are returned
            // as a byte array.
            case 6: {
                Payload persistentData = (Payload) input;
                // Throws if the shared format instance is missing.
                PayloadFormat.instance.getClass();
                return PayloadEncoding.encoder.encode(persistentData).getBytes(Charset.forName("UTF-8"));
            }
            // Cases 14 to 25 and the default all cast input to j5_2, so any other input type fails
            // with ClassCastException.
            case 14:
                return a3_2.w((j5_2) input);
            case 15:
                return a3_2.u((j5_2) input);
            case 16:
                return a3_2.t((j5_2) input);
            case 17:
                return a3_2.v((j5_2) input);
            case 18:
                return a3_2.y((j5_2) input);
            case 20:
                return m3_2.h((j5_2) input);
            case 23:
                return com.applovin.impl.sdk.ad.b_2.t((j5_2) input);
            case 24:
                return com.applovin.impl.sdk.ad.b_2.E((j5_2) input);
            case 25:
                return com.applovin.impl.sdk.ad.b_2.p((j5_2) input);
            default:
                return AppLovinNativeAdImpl.p((j5_2) input);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Kind 11 forwards to sh.b and any other kind to sh.a, both with the same two arguments.
        switch (kind) {
            case 11:
                sh.b(billingResult, purchases);
                return;
            default:
                sh.a(billingResult, purchases);
                return;
        }
    }

    @Override
    public void onEvent(int code, String message) {
        // Only reads the shared state; the value is not used.
        int current = EventState.code;
    }
}
