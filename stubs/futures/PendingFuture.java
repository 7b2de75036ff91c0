// Compile-only stand-in for Guava internals (AbstractFuture's waiter and listener nodes): only the members the code names, with empty bodies.
package futures;

public class PendingFuture {
}
