// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package sessions;

public class SessionRepository {
    public SessionRepository(Object settings, Object generator, Object publisher, Object timeProvider, Object store, Object processDataManager, Object backgroundContext) {}
}
