package lookup;

import com.velsavio.madsandroidsdk.mediation.Mediation;
import com.velsavio.madsandroidsdk.utils.MediationUtils;

import java.util.Locale;

/**
 * Class names of the mediation adapters, which are found by reflection.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * The adapter's manager object, e.g. AdMob gives
     * com.velsavio.madsandroidsdk.mediations.admob.AdMobMediationManager.
     */
    public static String getMediationClassName(Mediation mediation) {
        String name = mediation.name();
        return MediationUtils.MEDIATION_PACKAGE_NAME + "." + name.toLowerCase(Locale.ROOT) + "." + name + "MediationManager";
    }
}
