// Compile-only stand-in for Jetpack Compose internals: the composer's group calls and composition tracing.
package androidx.compose.runtime

interface Composer {
    fun startReplaceableGroup(key: Int)

    fun endReplaceableGroup()
}

fun isTraceInProgress(): Boolean = false

fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {}

fun traceEventEnd() {}
