// Compile-only stand-in for SuperAwesome SDK internals: an id-list flag condition.
package ed;

import java.util.List;

public final class d_2 {
    public d_2(List<Integer> ids) {}
}
