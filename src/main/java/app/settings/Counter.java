/*
 * Immutable holder for one int fixed at construction.
 */
package app.settings;

public final class Counter {
    public final int value;

    public Counter(int i) {
        this.value = i;
    }
}
