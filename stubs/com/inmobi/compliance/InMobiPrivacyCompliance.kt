// Stand-in for the InMobi SDK's privacy compliance settings: keeps the do-not-sell flag the app sets.
package com.inmobi.compliance

object InMobiPrivacyCompliance {
    private var doNotSell: Boolean? = null

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean) {
        this.doNotSell = doNotSell
    }
}
