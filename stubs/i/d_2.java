// Compile-only stand-in for coil internals: the image loader's cache initializers.
package i;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0<Object> {
    public d_2(da.c builder, int kind) {}

    @Override
    public Object invoke() {
        return null;
    }
}
