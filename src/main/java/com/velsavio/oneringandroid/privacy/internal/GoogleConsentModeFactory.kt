package com.velsavio.oneringandroid.privacy.internal

import com.velsavio.oneringandroid.logger.base.debug
import com.velsavio.oneringandroid.privacy.GoogleConsentMode
import com.velsavio.oneringandroid.privacy.logger

class GoogleConsentModeFactory {
    /**
     * purposeConsentStr needs at least one character per TcfPurpose; a shorter string throws when
     * indexed. getPurposeConsents pads to that length.
     */
    fun build(purposeConsentStr: String, isGoogleVendorEnabled: Boolean): GoogleConsentMode {
        debug(logger, "Purpose consent bits: $purposeConsentStr")
        // The vendor check runs first, so purpose bits are never read without Google vendor
        // consent.
        if (!isGoogleVendorEnabled) {
            return GoogleConsentMode()
        }
        // The bit at a purpose's ordinal holds the consent for that purpose
        val purposeToPurposeEnabled =
            TcfPurpose.entries.associateWith { purpose -> purposeConsentStr[purpose.ordinal] == '1' }
        debug(
            logger,
            "Purpose consent purposes: ${
                purposeToPurposeEnabled.entries.joinToString(
                    separator = ",",
                    prefix = "Purpose consents [",
                    postfix = "\n]",
                    transform = { entry ->
                        """
                        
                        	${entry.key} = ${entry.value}""".trimIndent()
                    },
                )
            }",
        )

        // Both storage flags depend on purpose 1 alone.
        val isPurpose1Enabled =
            isAllPurposesEnabled(
                purposeToPurposeEnabled,
                TcfPurpose.STORE_AND_OR_ACCESS_INFORMATION_ON_A_DEVICE_1,
            )
        // For example, "11000010100" (purposes 1, 2, 7 and 9) gives storage and adUserData true
        // but adPersonalization false.
        return GoogleConsentMode(
            // Purpose 1 is enabled -> Analytics Cookies can be used.
            analyticsStorage = isPurpose1Enabled,
            // Purpose 1 is enabled -> Ad Cookies can be used.
            adStorage = isPurpose1Enabled,
            adUserData = isAllPurposesEnabled(
                purposeToPurposeEnabled,
                // Purpose 2: use limited data to select advertising.
                TcfPurpose.USE_LIMITED_DATA_TO_SELECT_ADVERTISING_2,
                // Purpose 7: measure advertising performance.
                TcfPurpose.MEASURE_ADVERTISING_PERFORMANCE_7,
                // Purpose 9: understand audiences through statistics or combinations of data.
                TcfPurpose.UNDERSTAND_AUDIENCES_THROUGH_STATISTICS_OR_COMBINATIONS_OF_DATA_FROM_DIFFERENT_SOURCES_9,
            ),
            adPersonalization = isAllPurposesEnabled(
                purposeToPurposeEnabled,
                // Purpose 3: create profiles for personalised advertising.
                TcfPurpose.CREATE_PROFILES_FOR_PERSONALISED_ADVERTISING_3,
                // Purpose 4: use profiles to select personalised advertising.
                TcfPurpose.USE_PROFILES_TO_SELECT_PERSONALISED_ADVERTISING_4,
            ),
        ).also { googleConsentMode -> debug(logger, "Consent Mode: $googleConsentMode") }
    }

    /**
     * An empty purpose list returns false, and a purpose missing from the map counts as not
     * consented.
     */
    private fun isAllPurposesEnabled(
        purposeToPurposeEnabled: Map<TcfPurpose, Boolean>,
        vararg purposes: TcfPurpose,
    ): Boolean {
        if (purposes.isEmpty()) {
            return false
        }

        for (purpose in purposes) {
            val isPurposeEnabled = purposeToPurposeEnabled[purpose] ?: false
            if (!isPurposeEnabled) {
                return false
            }
        }
        return true
    }
}
