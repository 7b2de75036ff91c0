/*
 * Immutable holder for three booleans, each stored exactly as passed to the constructor.
 */
package app.settings;

public final class Flags {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public Flags(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
