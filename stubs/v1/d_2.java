// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package v1;

public class d_2 {
}
