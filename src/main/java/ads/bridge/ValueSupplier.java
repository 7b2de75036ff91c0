/*
 * A no-argument supplier whose mode picks one of thirty branches. Modes 0 to 22 return results of
 * static calls. Mode 23 creates a named key and 24 returns the current time. Mode 25 returns the
 * result of a banner helper, and 26 upward wrap a serializer in a SerializerHolder.
 */
package ads.bridge;

import app.auth.spi.KeyFactory;
import buffer.DefaultSerializer;
import buffer.SerializerHolder;

import com.inmobi.media.W9;
import com.inmobi.media.Xg;
import com.inmobi.media.Xi;
import com.inmobi.media.eh;
import com.inmobi.media.ej;
import com.inmobi.media.fk;
import com.inmobi.media.n4_2;
import com.inmobi.media.nk;
import com.inmobi.media.o9;
import com.inmobi.media.pi;
import com.inmobi.media.r6;
import com.inmobi.media.s6_2;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner;
import com.velsavio.madsandroidsdk.config.MediationConfigSerializer;
import com.velsavio.madsandroidsdk.config.StandardAdUnitSerializer;

/** 按 mode 返回对应的值 */
public final class ValueSupplier implements functions.Supplier {
    public final int mode;

    public ValueSupplier(int i) {
        this.mode = i;
    }

    @Override public final Object invoke() {
        // Nothing is cached, so each invoke computes its value again: mode 24 gives a new
        // timestamp and modes 26 upward give a new holder each time.
        switch (this.mode) {
            case 0:  return W9.b();
            case 1:  return Xg.a();
            case 2:  return Xg.f();
            case 3:  return Xi.a();
            case 4:  return com.inmobi.media.e.a();
            case 5:  return eh.c();
            case 6:  return ej.a();
            case 7:  return ej.b();
            case 8:  return fk.a();
            case 9:  return n4_2.a();
            case 10: return nk.c();
            case 11: return o9.a();
            case 12: return o9.c();
            case 13: return pi.f();
            case 14: return pi.y();
            case 15: return pi.A();
            case 16: return r6.a();
            case 17: return s6_2.a();
            case 18: return s6_2.c();
            case 19: return s6_2.e();
            case 20: return s6_2.b();
            case 21: return s6_2.d();
            case 22: return s6_2.f();
            // The key name is a fixed string, so repeated calls create keys with the same name;
            // whether those keys are equal is up to KeyFactory.
            case 23: return KeyFactory.create("io.ktor.client.plugins.SaveBody");
            // Milliseconds since the Unix epoch, boxed as a Long; one second after the epoch would
            // read 1000.
            case 24: return Long.valueOf(System.currentTimeMillis());
            case 25: return ABaseMediationAdBanner.clearDownscaleCallback();
            // Modes 26 and 27 each build a holder around the same MediationConfigSerializer
            // instance, with 0 as the second argument.
            case 26: return new SerializerHolder(MediationConfigSerializer.instance, 0);
            case 27: return new SerializerHolder(MediationConfigSerializer.instance, 0);
            case 28: return new SerializerHolder(StandardAdUnitSerializer.instance, 0);
            // Mode 29 and above, and any negative mode, fall through to the default serializer
            // holder.
            default: return new SerializerHolder(DefaultSerializer.instance, 0);
        }
    }
}
