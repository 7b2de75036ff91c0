package com.solrodex.user_attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void opensTheAppThatHandlesTheScheme() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo otherGame = new ResolveInfo();
        otherGame.activityInfo = new ActivityInfo();
        otherGame.activityInfo.packageName = "com.example.othergame";
        otherGame.activityInfo.name = "com.example.othergame.MainActivity";
        // Only an intent equal to this one, with exactly this URI, resolves to the other game.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("othergame://open")), otherGame);

        assertTrue(Utils.hasAppToHandleScheme("othergame"));
        assertTrue(Utils.openApp("othergame"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("othergame://open"), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A full URI instead of a bare scheme is expected to return false and start nothing.
        assertFalse(Utils.openApp("othergame://invite/42"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
