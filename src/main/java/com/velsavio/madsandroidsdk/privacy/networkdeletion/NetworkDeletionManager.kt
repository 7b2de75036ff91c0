/*
 * Decides whether to register the app's ad networks with the backend, and sends that registration.
 * onLiveOpsLoad runs the cheap checks synchronously: the caller's flag, the consent policy, the
 * AD_ID permission in the manifest and a usable advertising ID. It then launches
 * registerNetworkHistory on the IO dispatcher. That coroutine checks the context, user ID and app
 * version, compares the version with the stored one, builds a RegisterHistoryRequest and posts it
 * through NetworkDeletionApiClient. Only a successful response updates shared preferences, so a
 * failed attempt is tried again on a later load.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.edit
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpResponse
import com.velsavio.oneringandroid.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable

/**
 * Registers the ad networks present in the app build with the backend when Live Ops loads,
 * provided the user has consented and an advertising ID is available.
 *
 * The request is sent at most once per app version: the last version for which it succeeded is
 * persisted so it is not re-sent.
 */
internal class NetworkDeletionManager {

    internal fun onLiveOpsLoad(
        shouldDeleteHistory: Boolean,
        dataProtectionPolicy: DataProtectionPolicy,
        advertisingId: String?
    ) {
        if (!shouldDeleteHistory) return

        // GDPR needs an explicit opt-in and do-not-sell needs no opt-out; any other policy type
        // stops here. For example, DataProtectionPolicyDoNotSell with optOut = false continues,
        // while optOut = true returns.
        val canDeleteHistoryIfPossible = when (dataProtectionPolicy) {
            is DataProtectionPolicyGDPR -> dataProtectionPolicy.optIn
            is DataProtectionPolicyDoNotSell -> !dataProtectionPolicy.optOut
            else -> false
        }

        if (!canDeleteHistoryIfPossible) return

        val context = MediationUtils.getContext() ?: return

        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        val requestedPermissions = packageInfo.requestedPermissions
        // A null permission list counts as the permission not being requested.
        val canCollectDeviceId = requestedPermissions?.contains(ANDROID_PERMISSION_AD_ID) == true

        // Do not make the request if a device ID cannot be collected.
        if (!canCollectDeviceId) return

        if (advertisingId.isNullOrEmpty() || advertisingId == "00000000-0000-0000-0000-000000000000") {
            MediationUtils.log(LogLevel.WARN, "NetworkDeletionManager - onLiveOpsLoad - Advertising ID not available - Skipping request")
            return
        }

        // The request runs in a new scope on the IO dispatcher, so onLiveOpsLoad returns without
        // waiting and never sees the result.
        CoroutineScope(Dispatchers.IO).launch {
            registerNetworkHistory(advertisingId)
        }
    }

    @Suppress("ReturnCount")
    private suspend fun registerNetworkHistory(deviceId: String) {
        // The context is read again inside the coroutine, and a null result ends the attempt with
        // a debug log.
        val context = MediationUtils.getContext()
        if (context == null) {
            MediationUtils.log(LogLevel.DEBUG, "NetworkDeletionManager - Network Deletion - Context not available - Skipping request")
            return
        }

        // The mediation name is sent as the user ID.
        val userId = MediationInitializer.mediationName
        if (userId.isNullOrEmpty()) {
            MediationUtils.log(LogLevel.DEBUG, "NetworkDeletionManager - Network Deletion - User ID not available - Skipping request")
            return
        }

        val appVersion = MediationUtils.getAppVersion()
        if (appVersion.isBlank()) {
            MediationUtils.log(LogLevel.DEBUG, "NetworkDeletionManager - Network Deletion - App version not available - Skipping request")
            return
        }

        val preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

        // If the last successfully registered version equals the current one, the method returns
        // silently. For example, stored "2.3.0" with current "2.3.0" returns, while current
        // "2.4.0" goes on.
        if (preferences.getString(KEY_NETWORK_HISTORY_LAST_APP_VERSION, null) == appVersion) return

        // Each entry is the lowercase enum name of a network whose presence class could be loaded.
        val presentNetworks = PresentNetworksProvider().getPresentNetwork()
        if (presentNetworks.isEmpty()) {
            MediationUtils.log(LogLevel.DEBUG, "NetworkDeletionManager - Network Deletion - No ad networks found - Skipping request")
            return
        }

        val payload = RegisterHistoryRequest(
            userId = userId,
            deviceId = deviceId,
            bundleId = Utils.getBundleId(context),
            platform = MediationUtils.getPlatform(),
            adNetworkIds = presentNetworks
        )

        // Exceptions from the request are caught and logged here, and so are decode failures
        // raised inside logBackendError.
        try {
            val response = NetworkDeletionApiClient().registerHistory(payload)
            when {
                response.isSuccessful -> {
                    MediationUtils.log(LogLevel.INFO, "NetworkDeletionManager - Network Deletion - Network history registered successfully")
                    // commit = true writes synchronously on this IO thread. The version is stored
                    // only on this path, so a failed attempt leaves it unchanged.
                    preferences.edit(commit = true) {
                        putString(KEY_NETWORK_HISTORY_LAST_APP_VERSION, appVersion)
                    }
                }
                else -> {
                    logBackendError(response)
                }
            }
        } catch (exception: Exception) {
            MediationUtils.log(LogLevel.ERROR, "NetworkDeletionManager - Network Deletion - Request failed with exception - ${exception.message}")
        }
    }

    /**
     * Decodes the body with HttpHandler.jsonFormat and a nullable serializer, so a literal null
     * body yields no ErrorResponse. For example, status 400 with body {"error":"E"} logs
     * "statusCode: 400 - error: E", and adding "details":"D" appends " - details: D". An empty
     * body logs "error: unknown".
     */
    private fun logBackendError(response: HttpResponse) {
        val content = response.content
        val errorBody = if (content.isNullOrEmpty()) {
            null
        } else {
            HttpHandler.jsonFormat.decodeFromString(ErrorResponse.serializer().nullable, content)
        }
        val detailsSuffix = errorBody?.details?.let { " - details: $it" }.orEmpty()
        val errorName = errorBody?.error ?: "unknown"
        MediationUtils.log(LogLevel.ERROR, "NetworkDeletionManager - Network Deletion - Backend request failed - statusCode: ${response.responseCode} - error: ${errorName}${detailsSuffix}")
    }

    companion object {
        /**
         * The preference file and key hold the last app version that was registered successfully.
         */
        private const val SHARED_PREFERENCES_NAME = "network_deletion_manager"
        private const val KEY_NETWORK_HISTORY_LAST_APP_VERSION = "network_history_last_app_version"
        /**
         * The manifest must request this permission before a device ID is treated as collectable.
         */
        private const val ANDROID_PERMISSION_AD_ID = "com.google.android.gms.permission.AD_ID"
    }
}
