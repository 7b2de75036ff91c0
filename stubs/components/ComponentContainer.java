// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package components;

public interface ComponentContainer {
    Object get(Class<?> anInterface);
    Object get(Qualified qualified);
    com.google.firebase.inject.Deferred<?> getDeferred(Qualified qualified);
    com.google.firebase.inject.Provider<?> getProvider(Class<?> anInterface);
    com.google.firebase.inject.Provider<?> getProvider(Qualified qualified);
    com.google.firebase.inject.Provider<?> setOfProvider(Qualified qualified);
    java.util.Set<?> setOf(Qualified qualified);
}
