// Compile-only stand-in for SuperAwesome SDK internals: an id-list flag condition.
package ed;

import java.util.List;

public final class g_2 {
    public g_2(List<Integer> ids) {}
}
