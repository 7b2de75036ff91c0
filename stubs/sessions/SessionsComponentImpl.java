// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package sessions;

public class SessionsComponentImpl implements SessionsComponent {
    public com.google.firebase.inject.Provider<Object> sessionRepositoryProvider;
}
