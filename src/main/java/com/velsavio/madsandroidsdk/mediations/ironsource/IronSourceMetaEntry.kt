package com.velsavio.madsandroidsdk.mediations.ironsource

/**
 * LevelPlay metadata set while children protection is on. policyType 1 applies under a GDPR
 * policy, 2 under any other policy and 3 always, as the AdMob adapter tags under-age-of-consent
 * under GDPR, child-directed treatment otherwise, and caps the content rating at G in both cases.
 */
enum class IronSourceMetaEntry(val key: String, val value: String, val policyType: Int) {
    AdMobTagForUnderAgeOfConsent("AdMob_TFUA", "true", 1),
    AdMobTagForChildDirectedTreatment("AdMob_TFCD", "true", 2),
    AdMobMaxContentRating("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_G", 3)
}
