// Compile-only stand-in for Firebase Crashlytics internals (the settings call, under the name R8 left it): only the members the code names, with empty bodies.
package settings;

public class SettingsRequestCall {
    public String url;
    public static java.util.HashMap buildQueryParams(app.settings.SettingsRequest requestData) { return null; }
    public static void applyHeaders(http.HttpGetRequest request, app.settings.SettingsRequest requestData) {}
    public http.HttpGetRequest buildRequest(java.util.Map queryParams) { return null; }
    public org.json.JSONObject handleResponse(http.HttpResponse response) { return null; }
}
