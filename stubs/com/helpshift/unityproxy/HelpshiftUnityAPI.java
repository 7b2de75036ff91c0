// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package com.helpshift.unityproxy;

public class HelpshiftUnityAPI {
    public static unity.UnityEventListener helpshiftEventDelegate;
}
