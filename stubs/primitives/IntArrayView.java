// Compile-only stand-in for Guava internals (Ints.asList's view): only the members the code names.
package primitives;

public class IntArrayView extends java.util.AbstractList<Integer> {
    public final int[] array;
    public final int start;
    public final int end;
    public IntArrayView(int[] array, int start, int end) { this.array = array; this.start = start; this.end = end; }
    public Integer get(int index) { return array[start + index]; }
    public int size() { return end - start; }
}
