// Stand-in for Firebase's ComponentRegistrar: compile-only.
package com.google.firebase.components;

import componentmodel.ComponentSpec;

import java.util.List;

public interface ComponentRegistrar {
    List<ComponentSpec> getComponents();
}
