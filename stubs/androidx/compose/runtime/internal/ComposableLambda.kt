// Compile-only stand-in for Jetpack Compose internals: composable lambdas.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

interface ComposableLambda

fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda =
    object : ComposableLambda {}
