package app.tasks;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.Map;

/**
 * Builds the ad info and the error text that the LevelPlay listeners pass on, and the string and
 * map checks the Helpshift identity code uses.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static MediationAdInfo createAdInfo(ABaseMediationAd ad, LevelPlayAdInfo info) {
        return new MediationAdInfo(ad, info.getAdNetwork(), info.getAdUnitName(), info.getRevenue());
    }

    /** True for null and "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** True for a null or empty map. */
    public static boolean isNullOrEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /** The map's value for key, or defaultValue when the key is absent or maps to null. */
    public static Object valueOrDefault(String key, Object defaultValue, Map map) {
        Object value = map.get(key);
        return value != null ? value : defaultValue;
    }

    /** "Code: <code> - Error: <message>". */
    public static String createError(LevelPlayAdError error) {
        return "Code: " + error.getErrorCode() + " - Error: " + error.getErrorMessage();
    }
}
