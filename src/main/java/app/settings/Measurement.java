/*
 * Immutable record grouping a long time, two doubles, an int amount, a Counter and a Flags; the
 * constructor takes the objects before the numbers but stores each one unchanged.
 */
package app.settings;

public final class Measurement {
    public final long time;
    public final double firstFactor;
    public final double secondFactor;
    public final int amount;
    public final Counter counter;
    public final Flags flags;

    public Measurement(long time, Counter counter, Flags flags, double firstFactor, double secondFactor, int amount) {
        this.time = time;
        this.counter = counter;
        this.flags = flags;
        this.firstFactor = firstFactor;
        this.secondFactor = secondFactor;
        this.amount = amount;
    }
}
