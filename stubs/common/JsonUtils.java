// Compile-only stand-in for an R8-merged helper of Helpshift and coil internals: only the members the code names, with empty bodies.
package common;

public class JsonUtils {
    public static boolean isNullOrEmpty(org.json.JSONArray array) { return false; }
    public static java.util.List<Object> splitHashList(String hashList) { return null; }
    public static double computeSizeMultiplier(int srcWidth, int srcHeight, int dstWidth, int dstHeight, imaging.ScaleMode scale) { return 0; }
}
