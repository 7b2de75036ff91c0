// Stand-in for the LevelPlay SDK: init answers success (or the error a test sets in initError) on
// the main thread; metadata, network data, segment, user id and debug flag are kept for reading.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.segment.LevelPlaySegment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LevelPlay {
    /** What the stand-in answers with: set by a test. */
    public static LevelPlayInitError initError;
    public static final Map<String, LevelPlayAdError> loadErrors = new HashMap<>();
    public static String adNetwork = "ironSource";
    public static Double revenue = 0.0;
    public static LevelPlayReward reward = new LevelPlayReward("reward", 1);

    /** What the code told the SDK. */
    public static LevelPlayInitRequest initRequest;
    public static final Map<String, List<String>> metaData = new HashMap<>();
    public static final Map<String, JSONObject> networkData = new HashMap<>();
    public static LevelPlaySegment segment;
    public static String dynamicUserId;
    public static boolean adaptersDebug;
    public static Context testSuiteLaunchedFrom;

    private LevelPlay() {
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        initRequest = request;
        LevelPlayInitError error = initError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onInitFailed(error);
            } else {
                listener.onInitSuccess(new LevelPlayConfiguration());
            }
        });
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, Collections.singletonList(value));
    }

    public static void setMetaData(String key, List<String> values) {
        metaData.put(key, values);
    }

    /** Keys sent for one network are merged into what it already holds. */
    public static void setNetworkData(String networkKey, JSONObject data) {
        JSONObject held = networkData.computeIfAbsent(networkKey, k -> new JSONObject());
        try {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                held.put(key, data.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void setAdaptersDebug(boolean enabled) {
        adaptersDebug = enabled;
    }

    public static void setSegment(LevelPlaySegment levelPlaySegment) {
        segment = levelPlaySegment;
    }

    public static void setDynamicUserId(String userId) {
        dynamicUserId = userId;
    }

    public static void launchTestSuite(Context context) {
        testSuiteLaunchedFrom = context;
    }
}
