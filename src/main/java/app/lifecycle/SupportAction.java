/*
 * Static helpers that convert support action types between integer codes and names, plus small map
 * and string building utilities.
 */
package app.lifecycle;

import app.registry.ClassBinding;
import com.inmobi.media.u9_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class SupportAction {
    /**
     * Compares each candidate type's name with the input, ignoring case, so "FAQS" gives 3. An
     * unmatched or null name falls back to 2 (chat).
     */
    public static int typeFromName(String name) {
        for (int type : com.google.ads.mediation.unity.f.c(8)) {
            if (nameFromType(type).equalsIgnoreCase(name)) {
                return type;
            }
        }
        return 2;
    }

    public static String nameFromType(int type) {
        switch (type) {
            case 1: return "dismiss";
            case 2: return "chat";
            case 3: return "faqs";
            case 4: return "faqSection";
            case 5: return "singleFaq";
            case 6: return "deeplink";
            case 7: return "unknown";
            case 8: return "openApp";
            // Types outside 1 to 8 end up throwing a NullPointerException.
            default: throw null;
        }
    }

    /**
     * Maps types 1 to 4 onto the type minus 3, so 4 gives 1; any other type throws a
     * NullPointerException.
     */
    public static int codeFor(int type) {
        switch (type) {
            case 1: return -2;
            case 2: return -1;
            case 3: return 0;
            case 4: return 1;
        }
        throw null;
    }

    /**
     * Appends the boolean's text, so the prefix "on=" with true gives "on=true".
     */
    public static String appendFlag(String prefix, boolean flag) {
        return new StringBuilder(prefix).append(flag).toString();
    }

    public static HashMap singletonMap(Class clazz, ClassBinding value) {
        HashMap map = new HashMap();
        map.put(clazz, value);
        return map;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copies the map first, so later changes to the source map do not show through the
        // returned view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void putConcatenated(String first, String second, u9_2 target, String key) {
        target.b(key, new StringBuilder(first).append(second).toString());
    }

    public static void putPair(HashMap map, String key, Integer boxed, int value, String key2) {
        map.put(key, boxed);
        // The int is autoboxed to an Integer before it is stored.
        map.put(key2, value);
    }
}
