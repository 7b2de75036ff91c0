// Stand-in for Firebase's ComponentContainer: compile-only (no member is called).
package com.google.firebase.components;

public interface ComponentContainer {
}
