// Compile-only stand-in for SuperAwesome SDK internals: an id-list flag condition.
package ed;

import java.util.List;

public final class e {
    public e(List<Integer> ids) {}
}
