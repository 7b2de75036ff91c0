// Compile-only stand-in for Jetpack Compose internals: the @Composable marker.
package androidx.compose.runtime

annotation class Composable
