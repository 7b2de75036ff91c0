/*
 * Why an initialization failed; AMediationManager pairs it with a message in
 * InitializationFailure.
 */
package com.velsavio.madsandroidsdk.base.listener

enum class FailureReason {
    InvalidAppKey,
    LiveOpsConfigurationUnavailable,
    MediationNotAvailable,
    MediationInitializationFailure,
    Unknown
}
