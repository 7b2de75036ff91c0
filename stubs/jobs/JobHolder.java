// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package jobs;

public class JobHolder {
    public Object target;
}
