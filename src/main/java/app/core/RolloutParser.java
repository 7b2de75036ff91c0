/*
 * Turns a JSON object string into a RolloutAssignment, requiring all five fields and capping the
 * parameter value. It also keeps a shared converter that is built once at class load, with both
 * classes registered to the same EventReporter instance.
 */
package app.core;

import app.encoding.ConfigBuilder;
import app.sync.AdDisplayController;
import org.json.JSONException;
import org.json.JSONObject;

// Parses JSON rollout data into RolloutAssignment objects
public abstract class RolloutParser {
    public static final AdDisplayController converter;

    static {
        ConfigBuilder builder = new ConfigBuilder();
        builder.register(RolloutParser.class, EventReporter.instance);
        builder.register(RolloutAssignment.class, EventReporter.instance);
        converter = new AdDisplayController(builder, 4);
    }

    // Parses JSON string into a RolloutAssignment (value truncated to 256 chars max)
    public static RolloutAssignment parseRollout(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);

        // getString and getLong throw JSONException when a key is missing, so every field is
        // mandatory.
        String rolloutId = obj.getString("rolloutId");
        String parameterKey = obj.getString("parameterKey");
        String rawValue = obj.getString("parameterValue");
        String variantId = obj.getString("variantId");
        long templateVersion = obj.getLong("templateVersion");

        // For a 300-char value, the first 256 chars are kept; a value of 256 chars or fewer is
        // used unchanged.
        String value = rawValue.length() > 256 ? rawValue.substring(0, 256) : rawValue;

        return new RolloutAssignment(rolloutId, parameterKey, value, variantId, templateVersion);
    }
}
