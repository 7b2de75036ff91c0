// Compile-only stand-in for R8-renamed library interfaces: only the members the code names.
package f2;

public interface f {
    Object apply(Object value);
}
