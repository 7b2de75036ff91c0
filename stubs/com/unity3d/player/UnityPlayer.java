// Stand-in for the Unity engine's UnityPlayer: only the static currentActivity that the plugins read,
// set by whoever plays Unity's part (the host activity, a test or the example).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
