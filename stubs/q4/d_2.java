// Compile-only stand-in for R8-renamed library interfaces: only the members the code names.
package q4;

public interface d_2 {
    boolean evaluate(int a, int b, int c, int d, int e);
}
