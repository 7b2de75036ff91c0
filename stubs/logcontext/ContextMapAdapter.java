// Stand-in for SLF4J's MDCAdapter, under the name R8 left it: compile-only.
package logcontext;

import java.util.Map;

public interface ContextMapAdapter {
    void clear();

    Map getContextMap();

    void setContextMap(Map map);
}
