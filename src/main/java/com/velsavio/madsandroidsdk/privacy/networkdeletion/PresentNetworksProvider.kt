package com.velsavio.madsandroidsdk.privacy.networkdeletion

import com.velsavio.madsandroidsdk.mediation.Network

/**
 * Detects which supported ad networks are present in the app build at runtime, by probing each
 * network's SDK entry-point class on the classpath.
 */
class PresentNetworksProvider {

    internal fun getPresentNetwork(): List<String> {
        // Unknown is excluded, and so is any network whose presence class name is null or empty.
        return Network.entries
            .filter { it != Network.Unknown }
            .filter { network ->
                val presenceClass = network.presenceClassName
                if (presenceClass.isNullOrEmpty()) {
                    return@filter false
                }
                try {
                    // Any Exception from the lookup, such as ClassNotFoundException, marks the
                    // network absent.
                    Class.forName(presenceClass)
                    true
                } catch (exception: Exception) {
                    false
                }
            }.map {
                // The reported name is the lowercased enum name, for example Facebook becomes
                // "facebook".
                it.name.lowercase()
            }
    }
}
