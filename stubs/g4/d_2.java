// Compile-only stand-in for R8-renamed library interfaces: only the members the code names.
package g4;

public interface d_2 {
}
