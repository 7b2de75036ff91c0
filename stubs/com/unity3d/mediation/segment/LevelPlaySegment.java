// Stand-in for the LevelPlay SDK: a user segment (name and custom pairs), kept for reading.
package com.unity3d.mediation.segment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LevelPlaySegment {
    public String segmentName;
    public final Map<String, String> custom = new LinkedHashMap<>();

    public void setSegmentName(String name) {
        segmentName = name;
    }

    public void setCustom(String key, String value) {
        custom.put(key, value);
    }
}
