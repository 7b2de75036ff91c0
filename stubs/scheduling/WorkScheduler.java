// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package scheduling;

public class WorkScheduler {
}
