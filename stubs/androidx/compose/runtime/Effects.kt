// Compile-only stand-in for Jetpack Compose internals: LaunchedEffect.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {}
