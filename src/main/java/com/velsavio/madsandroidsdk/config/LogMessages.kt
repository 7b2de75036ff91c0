/*
 * The caller's arguments fill the %s placeholders in order; for example, ONMEDIATIONINITIALIZED
 * takes the mediation name as its only argument.
 */
package com.velsavio.madsandroidsdk.config

/**
 * Log lines with String.format placeholders, filled by MediationUtils.logFromMessages.
 */
enum class LogMessages(private val message: String) {
    ISINITIALIZING("MAds SDK - %s - The mediation is already initializing."),
    ONMEDIATIONINITIALIZED("MAds SDK - %s - Mediation initialized."),
    STARTMEDIATION("MAds SDK - %s - Starting mediation - Adapter version: %s"),
    /**
     * AMediationManager passes the mediation name, then the failure message.
     */
    ONMEDIATIONFAILEDTOINITIALIZE("MAds SDK - %s - Mediation failed to initialize - Error: %s"),
    START_WITH_SEGMENT_NAME("MAds SDK - LiveOps - Starting with segment: %s"),
    SHOWAD("%s - Showing - %s - %s - Network: %s"),
    ONADSHOWN("%s - Ad Shown - %s - %s - RequestId: %s - Network: %s - EntryPoint: %s"),
    /**
     * Takes seven arguments in the order shown; the error comes before the entry point.
     */
    ONADSHOWFAILED("%s - Ad Show Failed - %s - %s - RequestId: %s - Network: %s - Error: %s - EntryPoint: %s"),
    ONADHIDDEN("%s - Ad Hidden - %s - %s - Network: %s - EntryPoint: %s"),
    ONADEXPANDED("%s - Ad Expanded - %s - Network: %s - EntryPoint: %s"),
    ONADCOLLAPSED("%s - Ad Collapsed - %s - Network: %s - EntryPoint: %s");

    fun getMessage(): String = message
}
