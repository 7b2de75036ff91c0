// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ilrd

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow

open class p_2 {
    val state: MutableStateFlow<Any?> = MutableStateFlow(null)
    fun a(): Any? = null
    fun b(): Result<Any?> = Result.success(null)
    fun c(): Flow<Any?> = emptyFlow()
}
