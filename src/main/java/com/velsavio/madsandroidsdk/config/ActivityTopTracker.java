/*
 * Listens to activity lifecycle events and acts only on resume, where it logs the activity and
 * hands it to MediationUtils as the SDK's current context. Every other callback is an empty stub.
 * Calls arrive only after an instance is registered with
 * Application.registerActivityLifecycleCallbacks.
 */
package com.velsavio.madsandroidsdk.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

public final class ActivityTopTracker implements Application.ActivityLifecycleCallbacks {
    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - Top Activity - " + activity);
        // Runs on every resume, so the stored context follows whichever activity most recently
        // came to the front.
        MediationUtils.INSTANCE.setContext$MAdsAndroidSdk_release(activity);
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
