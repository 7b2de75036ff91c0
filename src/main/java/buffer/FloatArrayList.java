/*
 * Growable float buffer. The first count entries of data hold the values, and build returns a copy
 * trimmed to exactly count. ensureCapacity enlarges the array before writes that need more room.
 */
package buffer;

import java.util.Arrays;

public final class FloatArrayList extends ArrayBuffer {
    public float[] data;
    public int count;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.data, this.count);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        float[] current = this.data;
        // Growth takes the larger of double the length and the request: length 8 with capacity 10
        // gives 16, with 20 gives 20, and length 0 grows to exactly the capacity.
        if (current.length < capacity) {
            // Grow to at least twice the current size
            int doubled = current.length * 2;
            this.data = Arrays.copyOf(current, capacity < doubled ? doubled : capacity);
        }
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}
