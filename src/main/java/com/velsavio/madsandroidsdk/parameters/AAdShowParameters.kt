/*
 * Sealed base holding the entry point id and an optional reward token.
 */
package com.velsavio.madsandroidsdk.parameters

sealed class AAdShowParameters(
    val entryPointId: String,
    val rewardToken: Map<String, String>?
)
