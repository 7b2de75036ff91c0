/*
 * Holds four consent flags, each false by default, and prints them as a bracketed list with one
 * flag per line for debug logs.
 */
package com.velsavio.oneringandroid.privacy

data class GoogleConsentMode(
    val analyticsStorage: Boolean = false,
    val adStorage: Boolean = false,
    val adUserData: Boolean = false,
    val adPersonalization: Boolean = false,
) {
    override fun toString(): String {
        // trimIndent removes the shared leading spaces, so each flag line keeps only its tab
        // indent.
        return """
            [
            	analyticsStorage=$analyticsStorage,
            	adStorage=$adStorage,
            	adUserData=$adUserData,
            	adPersonalization=$adPersonalization
            ]
        """.trimIndent()
    }
}
