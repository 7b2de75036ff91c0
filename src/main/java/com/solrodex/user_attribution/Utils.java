package com.solrodex.user_attribution;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import java.util.List;

public class Utils
{
    public static boolean hasAppToHandleScheme(final String scheme)
    {
        final Context context = UnityPlayer.currentActivity.getApplicationContext();
        final Uri uri = schemeToUri(scheme);
        final Intent intent = new Intent("android.intent.action.VIEW", uri);

        // MATCH_ALL widens the query beyond default matching, and a single resolved activity is
        // enough to return true.
        List<ResolveInfo> resList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (resList.size() > 0) {
            return true;
        }

        return false;
    }

    public static boolean openApp(final String scheme)
    {
        if (hasAppToHandleScheme(scheme) == false)
            return false;

        try
        {
            final Uri uri = schemeToUri(scheme);
            final Context context = UnityPlayer.currentActivity.getApplicationContext();
            final Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The start comes from the application context rather than an activity, so the launch
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
            return true;
        }
        catch (final Exception e) { }

        return false;
    }

    private static Uri schemeToUri(final String scheme)
    {
        if( scheme.contains( "://" ) ) {
            return Uri.parse( scheme );
        }
        else
        {
            final Uri.Builder builder = new Uri.Builder();
            return builder
                .scheme( scheme )
                .authority( "open" )
                .build();
        }
    }
}
