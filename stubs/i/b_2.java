// Compile-only stand-in for coil internals: ComponentRegistry.
package i;

import java.util.List;

public final class b_2 {
    public b_2(List<?> interceptors, List<?> mappers, List<?> keyers, List<?> fetchers, List<?> decoders) {}
}
