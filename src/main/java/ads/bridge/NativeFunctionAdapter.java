/*
 * Adapts a Pc instance to Kotlin's Function1, so one class can stand for eight different Pc
 * callbacks that each take an InMobiNative. The callback is fixed by kind at construction, and
 * invoke returns its result unchanged.
 */
package ads.bridge;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Pc;

import kotlin.jvm.functions.Function1;

// Forwards an InMobiNative argument to one of the static Pc callbacks,
// selected by kind.
public final class NativeFunctionAdapter implements Function1<Object, Object> {

    public final int kind;

    public final Pc pc;

    public NativeFunctionAdapter(Pc pc, int n) {
        this.kind = n;
        this.pc = pc;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 6 map to callbacks in a non-alphabetical order, for example 0 to Pc.c and 6
        // to Pc.a, and any other value goes to Pc.g. The cast throws ClassCastException if the
        // argument is not an InMobiNative.
        switch (this.kind) {
            case 0:
                return Pc.c(this.pc, (InMobiNative) obj);
            case 1:
                return Pc.h(this.pc, (InMobiNative) obj);
            case 2:
                return Pc.b(this.pc, (InMobiNative) obj);
            case 3:
                return Pc.f(this.pc, (InMobiNative) obj);
            case 4:
                return Pc.e(this.pc, (InMobiNative) obj);
            case 5:
                return Pc.d(this.pc, (InMobiNative) obj);
            case 6:
                return Pc.a(this.pc, (InMobiNative) obj);
            default:
                return Pc.g(this.pc, (InMobiNative) obj);
        }
    }
}
