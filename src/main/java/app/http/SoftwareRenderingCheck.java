/*
 * Zero-argument function with two modes selected by kind. Kind 0 returns its flag, which is used
 * as an attribute value. Any other kind, when the flag is false, records a
 * software_rendering_detected event carrying device manufacturer, model, OS release and API level.
 */
package app.http;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftwareRenderingCheck implements Function0 {
    public final int kind;
    public final boolean flag;

    public SoftwareRenderingCheck(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Returned boxed as a Boolean; used as the computeIfAbsent value for the
                // expect-success attribute.
                return this.flag;

            default:
                boolean z = this.flag;
                // A true flag skips the event entirely and only returns Unit.
                if (!z) {
                    // Reported at most once per process
                    AtomicBoolean atomicBoolean = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2.a;
                    if (atomicBoolean.compareAndSet(false, true)) {
                        int apiLevel;
                        String sdkInt;
                        com.moloco.sdk.internal.services.a0_2 deviceInfo = com.moloco.sdk.service_locator.e.b().a();
                        com.moloco.sdk.acm.f event = new com.moloco.sdk.acm.f("software_rendering_detected");
                        event.a("manufacturer", deviceInfo.a);
                        event.a("model", deviceInfo.b);
                        event.a("os_version", Build.VERSION.RELEASE);
                        apiLevel = deviceInfo.e;
                        // The API level is sent as a string, e.g. 34 becomes "34".
                        sdkInt = String.valueOf(apiLevel);
                        event.a("api_level", sdkInt);
                        com.moloco.sdk.acm.d_2 recorder = com.moloco.sdk.acm.d_2.a;
                        com.moloco.sdk.acm.d_2.a(event);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
