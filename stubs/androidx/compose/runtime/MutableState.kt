// Compile-only stand-in for Jetpack Compose internals: a state holder with a writable value.
package androidx.compose.runtime

interface MutableState<T> {
    var value: T
}
