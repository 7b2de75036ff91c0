// Compile-only stand-in for Jetpack Compose internals: only the members the code names, with empty bodies.
package androidx.compose.runtime;

public class SnapshotStateKt {
    public static kotlinx.coroutines.flow.Flow<Object> snapshotFlow(kotlin.jvm.functions.Function0<?> block) { return null; }
}
