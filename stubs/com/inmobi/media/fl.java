// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class fl {
    public static void b(com.inmobi.unifiedId.InMobiUnifiedIdInterface listener, org.json.JSONObject response, Error error) {}
}
