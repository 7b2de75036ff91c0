// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.session;

public class SessionController {
    public Session.Callbacks callbacks;
}
