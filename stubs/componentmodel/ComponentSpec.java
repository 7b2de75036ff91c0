// Stand-in for Firebase's Component, under the name R8 left it: compile-only, the fields the code
// reads and its constructor.
package componentmodel;

import com.google.firebase.components.ComponentFactory;

public final class ComponentSpec {
    public final String name;
    public final Object providedInterfaces;
    public final Object dependencies;
    public final Object instantiation;
    public final Object type;
    public final ComponentFactory factory;
    public final Object publishedEvents;

    public ComponentSpec(String name, Object providedInterfaces, Object dependencies, Object instantiation,
            Object type, ComponentFactory factory, Object publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
