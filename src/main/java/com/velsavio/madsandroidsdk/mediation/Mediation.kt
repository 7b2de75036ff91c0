package com.velsavio.madsandroidsdk.mediation

/**
 * The mediations an adapter exists for; mediationName is the name the LiveOps config uses.
 */
enum class Mediation(val mediationName: String) {
    AdMob("admob"),
    AppLovin("max"),
    IronSource("levelplay")
}
