// Stand-in for Firebase's ComponentFactory: compile-only.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
