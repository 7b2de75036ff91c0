package com.velsavio.madsandroidsdk.privacy

/**
 * internalName is the regulation's name in network SDKs (Chartboost's privacy model classes).
 */
enum class DataProtection(val internalName: String) {
    GDPR("GDPR"),
    DoNotSell("CCPA")
}
