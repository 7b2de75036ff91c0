package com.velsavio.oneringandroid.privacy

import android.content.Context

/**
 * IDs of the vendors whose TCF consent the SDK reads.
 */
object CommonVendorIds {

    object GoogleAdvertisingProducts {
        // The IAB Global Vendor List ID of Google Advertising Products.
        const val ID = 755
    }

    object Serafino {
        // The vendor's GVL ID is not known here; 0 matches no vendor, so the status reads as no
        // consent.
        const val ID = 0

        fun getConsentStatus(context: Context): Boolean = PrivacyHelper.getVendorConsentStatus(ID, context)
    }
}
