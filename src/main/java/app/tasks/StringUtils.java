package app.tasks;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

/**
 * Builds the ad info and the error text that the LevelPlay listeners pass on.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static MediationAdInfo createAdInfo(ABaseMediationAd ad, LevelPlayAdInfo info) {
        return new MediationAdInfo(ad, info.getAdNetwork(), info.getAdUnitName(), info.getRevenue());
    }

    /** "Code: <code> - Error: <message>". */
    public static String createError(LevelPlayAdError error) {
        return "Code: " + error.getErrorCode() + " - Error: " + error.getErrorMessage();
    }
}
