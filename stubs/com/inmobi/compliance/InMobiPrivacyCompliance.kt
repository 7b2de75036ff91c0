// Stand-in for the InMobi SDK's privacy compliance settings: keeps the do-not-sell flag and the US privacy string the app sets.
package com.inmobi.compliance

object InMobiPrivacyCompliance {
    private var doNotSell: Boolean? = null
    private var usPrivacyString: String? = null

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean) {
        this.doNotSell = doNotSell
    }

    @JvmStatic
    fun setUSPrivacyString(privacyString: String) {
        usPrivacyString = privacyString
    }
}
