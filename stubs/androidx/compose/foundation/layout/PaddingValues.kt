// Compile-only stand-in for Jetpack Compose internals: PaddingValues.
package androidx.compose.foundation.layout

interface PaddingValues
