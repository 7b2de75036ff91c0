// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class U5 {
    public static Object a(U5 u5, org.json.JSONObject json) { return null; }
    public static boolean a(U5 u5, android.view.View view, android.view.MotionEvent event) { return false; }
    public static boolean b(U5 u5, android.view.View view, android.view.MotionEvent event) { return false; }
    public static boolean c(U5 u5, android.view.View view, android.view.MotionEvent event) { return false; }
    public static boolean d(U5 u5, android.view.View view, android.view.MotionEvent event) { return false; }
}
