/*
 * Performs one of two setup jobs as a Runnable, picked by which constructor built it; the seven
 * shared fields hold different types for each. Kind 0 forwards its stored values to
 * WorkerUpdater.c. Kind 1 is an SDK install: it splits the domain into domain and host, decides
 * whether logging is on from the options or a stored webchat override, and optionally attaches a
 * file log writer. It then stores notification, metadata, in-app and orientation settings. Last it
 * runs cache eviction, starts networking, registers a fresh activity lifecycle tracker, handles an
 * already current Unity activity and records the SDK version.
 */
package androidx.work.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.work.impl.model.WorkSpec;

import appstate.ActivityTracker;
import appstate.ConfigurationObserver;

import com.google.firebase.crashlytics.internal.common.t_2;
import com.google.firebase.messaging.v_2;
import com.helpshift.log.HSLogger;
import com.moloco.sdk.internal.publisher.f0_2;
import com.unity3d.player.UnityPlayer;

import core.SdkCore;

import foreground.ForegroundHandler;
import foreground.ForegroundListener;
import foreground.ForegroundTask;
import foreground.ForegroundTracker;

import inapp.InAppActivityWatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logfile.LogFileWriter;

import loggerconfig.LoggerConfig;

import notifications.NotificationController;
import notifications.NotificationTask;

import observers.LifecycleRegistrar;

import org.json.JSONObject;

import plugin.PluginBridge;

import prefs.PreferenceStorage;

import store.KeyValueStore;

import strings.StringChecks;

import support.ContextHelper;

import validation.Validators;

public final class WorkerSetupRunnable implements Runnable {
    /**
     * For kind 1 these hold the SdkCore, domain, options map, Application and config map; for kind
     * 0 the database, the two work specs, the list and the set.
     */
    public final Object helper;
    public final Object options;
    public final Object extras;
    public final Object sink;
    public final String packageName;
    public final Object config;
    public final boolean enableDebug;
    public final int kind;
    /**
     * Static, so it outlives each instance and lets a later install in the same process unregister
     * the tracker an earlier one registered.
     */
    private static ActivityTracker lastActivityTracker;

    /**
     * Sets kind 1, so run() takes the default install branch.
     */
    public WorkerSetupRunnable(SdkCore sdkCore, String appId, String domain, HashMap hashMap, boolean enableDebugLog, Application application, Map config) {
        kind = 1;
        helper = sdkCore;
        packageName = appId;
        options = domain;
        extras = hashMap;
        this.enableDebug = enableDebugLog;
        sink = application;
        this.config = config;
    }

    /**
     * Sets kind 0; run() passes all seven values, in this order, to WorkerUpdater.c.
     */
    public WorkerSetupRunnable(WorkDatabase workDatabase, WorkSpec workSpec, WorkSpec workSpecUnit, List list, String name, Set set, boolean flag) {
        kind = 0;
        helper = workDatabase;
        options = workSpec;
        extras = workSpecUnit;
        sink = list;
        packageName = name;
        config = set;
        enableDebug = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WorkDatabase workDatabase = (WorkDatabase) helper;
                WorkSpec workSpec = (WorkSpec) options;
                WorkSpec workSpecUnit = (WorkSpec) extras;
                List list = (List) sink;
                String name = packageName;
                Set set = (Set) config;
                boolean flag = enableDebug;
                WorkerUpdater.c(workDatabase, workSpec, workSpecUnit, list, name, set, flag);
                return;
            }
            default: {
                SdkCore sdkCore = (SdkCore) helper;
                t_2 endpointConfig = sdkCore.endpointConfig;
                KeyValueStore storageHandler = sdkCore.storage;
                endpointConfig.getClass();
                // Splits at the first dot only: "alpha.beta.gamma" gives domain "alpha" and host
                // "beta.gamma"; a domain with no dot yields one element, and reading strings[1]
                // then throws ArrayIndexOutOfBoundsException.
                String[] strings = ((String) options).split("\\.", 2);
                ((KeyValueStore) endpointConfig.b).putString("domain", strings[0].trim());
                ((KeyValueStore) endpointConfig.b).putString("host", strings[1].trim());
                ((KeyValueStore) endpointConfig.b).identifier = packageName;
                HashMap hashmap = (HashMap) extras;
                Object enableLoggingObj = hashmap.get("enableLogging");
                // Only a Boolean true counts; a missing key, null, or the string "true" gives
                // false.
                boolean shouldLog = enableLoggingObj instanceof Boolean && (Boolean) enableLoggingObj;
                boolean enableLogging = shouldLog;
                // The stored webchat override is consulted only when the install options did not
                // enable logging.
                if (!shouldLog) {
                    PreferenceStorage cache = (PreferenceStorage) storageHandler.preferences;
                    try {
                        String value = cache.getString("enableLoggingViaWebchat");
                        if (!StringChecks.isEmpty(value) && Validators.isJson(value)) {
                            JSONObject jsonObject = new JSONObject(value);
                            enableLogging = jsonObject.optBoolean("enable", false);
                            // Example: startTime 1000 and ttl 5000 keep the override active until
                            // the clock reads 6000 ms; a missing ttl defaults to 0, so the entry
                            // expires at once.
                            long start = jsonObject.optLong("startTime", 0L);
                            long ttl = jsonObject.optLong("ttl", 0L);
                            // The webchat override expires once its time to live has passed.
                            if (System.currentTimeMillis() - start >= ttl) {
                                cache.remove("enableLoggingViaWebchat");
                                enableLogging = false;
                            }
                        }
                    } catch (Exception e) {
                        HSLogger.e("hsPerStore", "Error evaluating enableLogging json from webchat", e);
                        enableLogging = false;
                    }
                }
                // With shouldLog true the override is skipped, so this equals true; otherwise it
                // is the override's outcome.
                boolean isLoggingEnabled = shouldLog || enableLogging;
                sdkCore.loggingEnabled = isLoggingEnabled;
                LoggerConfig logConfig = new LoggerConfig(0);
                logConfig.enabled = isLoggingEnabled;
                // A file writer is attached only when the enableDebug flag and logging are both
                // on; otherwise logConfig carries no writer.
                if (enableDebug && isLoggingEnabled) {
                    ArrayList entries = LogFileWriter.pending;
                    // Locale.US keeps the timestamp's digits ASCII whatever the device locale; it
                    // is passed to the writer with the files directory, the main thread id and a
                    // new single-thread executor created on each such run.
                    String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(System.currentTimeMillis()));
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    LogFileWriter logWriter = new LogFileWriter(((Application) sink).getFilesDir(), dateTime, Looper.getMainLooper().getThread().getId(), executor, enableDebug);
                    logConfig.writer = logWriter;
                    Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    // The current default uncaught-exception handler is read first and passed to
                    // the replacement installed here.
                    Thread.setDefaultUncaughtExceptionHandler(new com.moloco.sdk.internal.error.crash.a_2(defaultHandler, 1));
                    NotificationController pushNotifHelper = sdkCore.notificationController;
                    pushNotifHelper.getClass();
                    Log.d("notifMngr", "Posting debug notification");
                    pushNotifHelper.queue.y(new NotificationTask(pushNotifHelper, 1));
                }
                // The logger is initialised only after the writer decision, so the config it
                // receives already holds any writer.
                HSLogger.initLogger(logConfig);
                // String.valueOf prints a null config map as "null" instead of throwing.
                String configString = String.valueOf(config);
                ContextHelper installInfo = sdkCore.contextHelper;
                installInfo.getClass();
                HSLogger.d("Helpshift", "Install called: Domain : " + ((String) options) + ", Config: " + configString + " SDK X Version: " + "10.5.0");
                ContextHelper requestor = sdkCore.contextHelper;
                NotificationController pushNotifHelper2 = sdkCore.notificationController;
                String pkgName = ((Context) requestor.first).getPackageName();
                Object chanObj = hashmap.get("notificationChannelId");
                // Each notification option is stored only when its value has an accepted type; any
                // other value leaves the stored entry untouched.
                if (chanObj instanceof String) {
                    String chan = (String) chanObj;
                    pushNotifHelper2.store.putString("notificationChannelId", chan);
                }
                KeyValueStore notificationStore = pushNotifHelper2.store;
                Object soundIdObj = hashmap.get("notificationSoundId");
                // An Integer is stored as the resource id; a String is looked up by name under the
                // raw type in the app's package and the resulting id stored.
                if (soundIdObj instanceof Integer) {
                    int soundId = (Integer) soundIdObj;
                    notificationStore.putInt("notificationSoundId", soundId);
                } else if (soundIdObj instanceof String) {
                    int resId = requestor.getIdentifier((String) soundIdObj, "raw", pkgName);
                    notificationStore.putInt("notificationSoundId", resId);
                }
                Object iconNameObj = hashmap.get("notificationIcon");
                // Icons follow the same rule but are looked up under the drawable type.
                if (iconNameObj instanceof Integer) {
                    int iconId = (Integer) iconNameObj;
                    pushNotifHelper2.store.putInt("notificationIcon", iconId);
                } else if (iconNameObj instanceof String) {
                    int resId = requestor.getIdentifier((String) iconNameObj, "drawable", pkgName);
                    pushNotifHelper2.store.putInt("notificationIcon", resId);
                }
                Object largeIconObj = hashmap.get("notificationLargeIcon");
                if (largeIconObj instanceof Integer) {
                    int resId = (Integer) largeIconObj;
                    pushNotifHelper2.store.putInt("notificationLargeIcon", resId);
                } else if (largeIconObj instanceof String) {
                    int resId = requestor.getIdentifier((String) largeIconObj, "drawable", pkgName);
                    pushNotifHelper2.store.putInt("notificationLargeIcon", resId);
                }
                v_2 statsTracker = sdkCore.metadata;
                HashMap statistics = (HashMap) statsTracker.d;
                HashMap additionalInfo = (HashMap) statsTracker.e_2;
                ContextHelper deviceInfo = (ContextHelper) statsTracker.c;
                deviceInfo.getClass();
                // Entries gathered in additionalInfo are later copied into statistics, which
                // additionally gets rs and, when known, cc.
                additionalInfo.put("v", "10.5.0");
                additionalInfo.put("dm", Build.MODEL);
                additionalInfo.put("av", deviceInfo.getAppVersion());
                additionalInfo.put("os", Build.VERSION.RELEASE);
                Object sdkTypeObj = hashmap.get("sdkType");
                String sdkType;
                // sdkType falls back to "androidx" when it is missing, not a String, or empty.
                if (sdkTypeObj instanceof String && StringChecks.isNotEmpty((sdkType = (String) sdkTypeObj))) {
                    additionalInfo.put("s", sdkType);
                } else {
                    additionalInfo.put("s", "androidx");
                }
                Object pluginVersionObj = hashmap.get("pluginVersion");
                // pluginVersion and runtimeVersion are put only as non-empty strings; otherwise no
                // entry is written for them here.
                if (pluginVersionObj instanceof String) {
                    String pv = (String) pluginVersionObj;
                    if (StringChecks.isNotEmpty(pv)) {
                        additionalInfo.put("pv", pv);
                    }
                }
                Object runtimeVersionObj = hashmap.get("runtimeVersion");
                if (runtimeVersionObj instanceof String) {
                    String rv = (String) runtimeVersionObj;
                    if (StringChecks.isNotEmpty(rv)) {
                        additionalInfo.put("rv", rv);
                    }
                }
                statistics.putAll(additionalInfo);
                String osVersion = System.getProperty("os.version");
                // A null os.version is concatenated as the text "null", giving "null:" followed by
                // the build fingerprint.
                statistics.put("rs", "" + osVersion + ":" + Build.FINGERPRINT);
                TelephonyManager telephonyManager = (TelephonyManager) ((Context) deviceInfo.first).getSystemService("phone");
                // Without a TelephonyManager the country is empty and cc is not put.
                String simCountry = telephonyManager == null ? "" : telephonyManager.getSimCountryIso();
                if (StringChecks.isNotEmpty(simCountry)) {
                    statistics.put("cc", simCountry);
                }
                Object inAppNotification = hashmap.get("enableInAppNotification");
                // In-app notifications default to on when the option is absent or not a Boolean.
                boolean enableInApp = inAppNotification instanceof Boolean ? ((Boolean) inAppNotification).booleanValue() : true;
                SharedPreferences.Editor inAppPrefs = ((PreferenceStorage) storageHandler.preferences).sharedPreferences.edit();
                inAppPrefs.putBoolean("enable_inapp_notificaiton", enableInApp);
                // commit is tried a second time only if the first reports failure; a second
                // failure is ignored.
                if (!inAppPrefs.commit()) {
                    inAppPrefs.commit();
                }
                Object orientationObj = hashmap.get("screenOrientation");
                // -1 is stored when screenOrientation is absent or not an Integer.
                storageHandler.putInt("screenOrientation", orientationObj instanceof Integer ? ((Integer) orientationObj).intValue() : -1);
                if (sdkCore.helpCenterCache == null) {
                    // Created once on the SdkCore and reused by later installs.
                    sdkCore.helpCenterCache = new ContextHelper(2, storageHandler, sdkCore.context.getCacheDir().getAbsolutePath());
                }
                ContextHelper helpCenterHandler = sdkCore.helpCenterCache;
                helpCenterHandler.getClass();
                KeyValueStore helpCenterStorage = (KeyValueStore) helpCenterHandler.first;
                long currentTime = System.currentTimeMillis();
                long lastCold = ((PreferenceStorage) helpCenterStorage.preferences).getLong("last_helpcenter_cache_eviction_time");
                // A stored time of 0 only records the current time; that run evicts nothing.
                if (lastCold == 0L) {
                    PreferenceStorage coldCache = (PreferenceStorage) helpCenterStorage.preferences;
                    SharedPreferences.Editor editor = coldCache.sharedPreferences.edit();
                    editor.putLong("last_helpcenter_cache_eviction_time", currentTime);
                    if (!editor.commit()) {
                        editor.commit();
                    }
                } else {
                    long elapsed = currentTime - lastCold;
                    // Example: a last eviction 8 days ago gives elapsed 691200000 ms, at least
                    // 604800000 (7 days), so the time is reset and f0_2.q runs on the help-center
                    // directory with 2592000000 ms (30 days).
                    if (elapsed >= 604800000L) {
                        PreferenceStorage coldCache2 = (PreferenceStorage) helpCenterStorage.preferences;
                        SharedPreferences.Editor editor2 = coldCache2.sharedPreferences.edit();
                        editor2.putLong("last_helpcenter_cache_eviction_time", currentTime);
                        if (!editor2.commit()) {
                            editor2.commit();
                        }
                        f0_2.q(2592000000L, (String) helpCenterHandler.second, "helpcenter");
                    }
                }
                String notificationsDir = (String) sdkCore.getNotificationCache().directory;
                // Unlike the help-center check, this call is made on every install run, with the
                // notification cache directory.
                f0_2.q(604800000L, notificationsDir, "notifications");
                sdkCore.networkHandler.start();
                v_2 queueProcessor = sdkCore.workerQueue;
                InAppActivityWatcher activityWatcher = new InAppActivityWatcher(sdkCore.notificationController, sdkCore.executor, queueProcessor);
                LifecycleRegistrar registrar = sdkCore.lifecycleRegistrar;
                ActivityTracker activityTracker = new ActivityTracker(activityWatcher, registrar);
                Application application = (Application) sink;
                // The tracker from an earlier install run is removed, so only one tracker stays
                // registered.
                if (lastActivityTracker != null) {
                    application.unregisterActivityLifecycleCallbacks(lastActivityTracker);
                }
                lastActivityTracker = activityTracker;
                application.registerActivityLifecycleCallbacks(activityTracker);
                PluginBridge pluginBridge = f0_2.a_5;
                // This block and the next act only when f0_2.a_5 is set and
                // UnityPlayer.currentActivity is non-null, doing the setup and resume handling
                // directly for the activity that is already current.
                if (pluginBridge != null) {
                    Activity current = UnityPlayer.currentActivity;
                    if (current != null) {
                        ConfigurationObserver componentCb = activityTracker.configurationObserver;
                        // Unregistering first keeps a repeated run from adding the same observer
                        // twice.
                        application.unregisterComponentCallbacks(componentCb);
                        application.registerComponentCallbacks(componentCb);
                        // The registered flag limits registrar.register to one call per tracker.
                        if (!activityTracker.registered) {
                            registrar.register(application, activityTracker);
                            activityTracker.registered = true;
                        }
                    }
                }
                PluginBridge currentBridge = f0_2.a_5;
                if (currentBridge != null && UnityPlayer.currentActivity != null) {
                    ForegroundListener foregroundObserver;
                    // The tracker singleton is created on first use and shared afterwards.
                    if (ForegroundTracker.instance == null) {
                        ForegroundTracker.instance = new ForegroundTracker(0, false);
                    }
                    // The foreground task is queued only when the singleton has a listener
                    // attached.
                    if ((foregroundObserver = (ForegroundListener) ForegroundTracker.instance.listener) != null) {
                        HSLogger.d("LifecycleTkr", "App is in foreground");
                        ForegroundHandler tracker = (ForegroundHandler) foregroundObserver.handler;
                        tracker.core.workerQueue.z(new ForegroundTask(tracker, 1));
                    }
                    Activity resumedActivity = f0_2.a_5 != null ? UnityPlayer.currentActivity : null;
                    // Kind 8 reaches RunnableDispatcher's default branch; flag false stores the
                    // current activity without the reset path.
                    queueProcessor.y(new RunnableDispatcher(activityWatcher, resumedActivity, false, 8));
                }
                String storedVersion = ((PreferenceStorage) storageHandler.preferences).getString("sdkVersion");
                ContextHelper versionChecker = sdkCore.contextHelper;
                versionChecker.getClass();
                // The version is rewritten only when absent, empty, or different from 10.5.0.
                if (StringChecks.isEmpty(storedVersion) || !storedVersion.equals("10.5.0")) {
                    storageHandler.putString("sdkVersion", "10.5.0");
                }
                return;
            }
        }
    }
}
