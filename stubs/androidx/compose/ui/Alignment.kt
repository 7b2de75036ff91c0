// Compile-only stand-in for Jetpack Compose internals: Alignment.
package androidx.compose.ui

interface Alignment
