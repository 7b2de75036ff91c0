// Compile-only stand-in for Jetpack Compose internals: a state holder with a readable value.
package androidx.compose.runtime

interface State<T> {
    val value: T
}
