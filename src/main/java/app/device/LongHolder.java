/*
 * Holds a single long timestamp, fixed at construction.
 */
package app.device;

public final class LongHolder {
    public final long timestamp;

    public LongHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
