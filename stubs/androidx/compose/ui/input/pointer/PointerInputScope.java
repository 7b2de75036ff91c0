// Compile-only stand-in for Jetpack Compose internals: only the members the code names, with empty bodies.
package androidx.compose.ui.input.pointer;

public interface PointerInputScope {
}
