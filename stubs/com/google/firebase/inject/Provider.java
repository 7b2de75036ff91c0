// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
