// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package g3;

public interface a_2 {
    Object c(com.google.firebase.crashlytics.internal.common.t_2 container);
}
