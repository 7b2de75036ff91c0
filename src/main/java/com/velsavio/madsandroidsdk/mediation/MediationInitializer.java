/*
 * Starts the SDK's ad mediation in two phases. initialize starts Datadog reporting under the app
 * key and then loads the LiveOps config, with callbacks built from this initializer and the
 * listener. onLiveOpsConfigLoaded takes the mediation the config offers and hands it to
 * initializeMediation. Under the shared lock, initializeMediation reuses or skips an existing
 * manager, or finds the adapter's singleton manager by reflection. The static fields keep the
 * chosen manager and the setup's privacy settings for the whole process. Every failure goes
 * through reportInitializationFailure, which clears initializing and hands the failure to a
 * coroutine on the main dispatcher.
 */
package com.velsavio.madsandroidsdk.mediation;

import ads.bridge.MultiTask;
import ads.bridge.ObjectDispatcher;

import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.config.LiveOpsConfigLoader;
import com.velsavio.madsandroidsdk.config.LogMessages;
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory;
import com.velsavio.madsandroidsdk.events.helper.DebugActionCoroutine;
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter;
import com.velsavio.madsandroidsdk.events.reporter.ReporterEventType;
import com.velsavio.madsandroidsdk.events.reporter.ReporterPair;
import com.velsavio.madsandroidsdk.parameters.MAdsSetup;
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters;
import com.velsavio.madsandroidsdk.parameters.Segmentation;
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy;
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy;
import com.velsavio.madsandroidsdk.privacy.networkdeletion.NetworkDeletionManager;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import lookup.JsonUtils;

public final class MediationInitializer {
    /**
     * Guards the choice of mediationManager and the initializing flag; startDataDogReporting uses
     * DatadogReporter.lock instead.
     */
    public static final Object lock = new Object();
    // The user id from MAdsSDK.setUserId, kept for a manager made later and for network deletion.
    public static String mediationName;
    /**
     * Cleared under lock by reportInitializationFailure whenever a failure is reported.
     */
    public static boolean initializing;
    /**
     * Stays null until initializeMediation finds an adapter manager. Later calls read its state to
     * decide whether to skip, answer at once or start again.
     */
    public static AMediationManager mediationManager;
    /**
     * Null until a manager is found; it is then copied from the setup, which can still make it
     * null.
     */
    public static Boolean childrenProtectionEnabled;
    /**
     * Keeps the no-protection default until a manager is found, when the setup's policy replaces
     * it.
     */
    public static DataProtectionPolicy dataProtectionPolicy = new NoDataProtectionPolicy();

    /**
     * Loads the LiveOps config for the setup's app key; the telemetry that the load reports is
     * started first, under that key. The outcome reaches the listener.
     */
    public void initialize(MAdsSetup setup, IMAdsInitializationListener listener) {
        startDataDogReporting(setup.getMAdsKey());
        // A setup without segmentation gets a default built one, so the loader never receives
        // null.
        Segmentation segmentation = setup.getSegmentation() != null ? setup.getSegmentation() : new Segmentation.Builder().build();
        new LiveOpsConfigLoader().load(setup.getMAdsKey(), segmentation, new MultiTask(this, setup, listener), new ObjectDispatcher(this, listener));
    }

    /**
     * Starts the mediation that the applied LiveOps config offers; with none, initialization fails.
     * The config's data-deletion flag goes to the network history deletion first.
     */
    public void onLiveOpsConfigLoaded(MAdsSetup setup, IMAdsInitializationListener listener) {
        // This runs before the mediation check, so the deletion flag is applied even when no
        // mediation is offered and initialization fails.
        new NetworkDeletionManager().onLiveOpsLoad$MAdsAndroidSdk_release(Configs.INSTANCE.isDataDeletionEnabled(), setup.getDataProtectionPolicy(), setup.getAdvertisingId());
        Mediation mediation = Configs.INSTANCE.getAvailableMediation$MAdsAndroidSdk_release();
        if (mediation == null) {
            reportInitializationFailure(new InitializationFailure(FailureReason.LiveOpsConfigurationUnavailable, "No mediation in the LiveOps configuration."), listener);
            return;
        }
        initializeMediation(mediation, setup, listener);
    }

    /**
     * Holds the lock for the whole decision, so two concurrent calls cannot both start a manager.
     * An initializing manager makes this call return with no callback. An initialized manager
     * calls onInitialized only if its mediation is the one asked for; for another mediation it
     * returns silently and keeps the old manager. Otherwise the adapter's manager is looked up and
     * started.
     */
    public static void initializeMediation(
            Mediation mediation,
            MAdsSetup setup,
            IMAdsInitializationListener listener) {
        synchronized (lock) {
            final AMediationManager currentManager = mediationManager;
            if (currentManager != null) {
                // On this path the listener is never called; only a warning is logged.
                if (currentManager.isInitializing$MAdsAndroidSdk_release()) {
                    MediationUtils.INSTANCE.logFromMessages(LogLevel.WARN, LogMessages.ISINITIALIZING, mediation.name());
                    return;
                } else {
                    if (currentManager.isInitialized$MAdsAndroidSdk_release()) {
                        // Enum identity comparison. A different mediation after a successful start
                        // leaves the current manager in place and reports nothing.
                        if (mediation == currentManager.getMediation()) {
                            MediationUtils.INSTANCE.logFromMessages(LogLevel.DEBUG, LogMessages.ONMEDIATIONINITIALIZED, mediation.name());
                            listener.onInitialized();
                        }
                        return;
                    }
                }
            }
            String className = JsonUtils.getMediationClassName(mediation);
            AMediationManager newMediationManager = null;
            // The adapter's manager is a Kotlin object looked up by reflection
            try {
                // A Kotlin object keeps its singleton in the static INSTANCE field, so get(null)
                // reads it. Any exception, such as a missing class or field, is swallowed and
                // leaves the manager null, which leads to the not-found failure below.
                Object sdkInstance = Class.forName(className).getDeclaredField("INSTANCE").get(null);
                // An INSTANCE that is not an AMediationManager also falls through to the failure
                // path.
                if (sdkInstance instanceof AMediationManager) {
                    newMediationManager = (AMediationManager) sdkInstance;
                }
            } catch (Exception ignore) {
            }

            if (newMediationManager != null) {
                // The manager and the privacy fields are stored before the manager's initialize
                // call, so they already hold this setup's values while it runs.
                mediationManager = newMediationManager;
                dataProtectionPolicy = setup.getDataProtectionPolicy();
                childrenProtectionEnabled = setup.getChildrenProtectionEnabled();
                MediationUtils.INSTANCE.logFromMessages(LogLevel.INFO, LogMessages.STARTMEDIATION, mediation.name(), newMediationManager.getVersion());

                // The listener is passed on to the manager; this method reports nothing more on
                // the success path.
                newMediationManager.initialize$MAdsAndroidSdk_release(new MediationInitParameters(mediation, setup), listener);
                return;
            }

            // Builds a message such as "<name> Mediation Adapter not found.", where <name> is the
            // enum constant's name.
            final String errorMessage = ((Mediation) mediation).name() + " Mediation Adapter not found.";
            MediationUtils.INSTANCE.logFromMessages(LogLevel.ERROR, LogMessages.ONMEDIATIONFAILEDTOINITIALIZE, mediation.name(), errorMessage);
            // This call happens while the lock is held. reportInitializationFailure takes the same
            // lock again, which Java monitors allow because they are reentrant.
            reportInitializationFailure(new InitializationFailure(FailureReason.MediationNotAvailable, errorMessage), listener);
        }
    }

    /**
     * Clears initializing under the lock, then launches a coroutine on the main dispatcher that
     * carries the listener and the failure. The caller returns before that coroutine runs, even
     * when it is already on the main thread.
     */
    public static void reportInitializationFailure(InitializationFailure failure, IMAdsInitializationListener listener) {
        synchronized (MediationInitializer.lock) {
            MediationInitializer.initializing = false;
        }
        // A fresh scope is created on each call, so the launched job is not tied to any other job.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new CoroutineStateMachine(listener, failure, null, 0)
        );
    }

    /**
     * The first call sets the Datadog tag and registers a ReporterPair for DataDogEvent. Later
     * calls keep the first tag, even if theirs differs. When Datadog is enabled, every call,
     * including a repeated one, launches a new DebugActionCoroutine.
     */
    public static final void startDataDogReporting(String clientTag) {
        synchronized (DatadogReporter.lock) {
            // Throws NullPointerException on a null tag before any shared state changes.
            clientTag.getClass();
            if (DatadogReporter.datadogTag == null) {
                DatadogReporter.datadogTag = clientTag;
                ReporterEventType type = ReporterEventType.DataDogEvent;
                // The switch has a single case; with the current enum the default branch cannot be
                // reached.
                switch (type) {
                    case DataDogEvent:
                        DatadogReporter.handlers.put(type, new ReporterPair());
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        // The enabled check runs outside the lock and after registration, so the tag and handler
        // are set even when Datadog is disabled.
        if (!DatadogEventFactory.isDataDogEnabled()) return;
        // The value of the lazy headerProvider serves as the scope the coroutine is launched in.
        BuildersKt.launch(DatadogEventFactory.headerProvider.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugActionCoroutine(2, 5, null));

    }

}
