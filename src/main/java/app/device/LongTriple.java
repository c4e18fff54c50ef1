/*
 * Immutable holder of three long values with value-based equals and hashCode; resolveValue results
 * are cast to it in the request task.
 */
package app.device;

public final class LongTriple {
    public final long valueOne;
    public final long valueTwo;
    public final long valueThree;

    public LongTriple(long valueOne, long valueTwo, long valueThree) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LongTriple)) {
            return false;
        } else {
            LongTriple that = (LongTriple)other;
            if (this.valueOne != that.valueOne) {
                return false;
            } else if (this.valueTwo != that.valueTwo) {
                return false;
            } else {
                return this.valueThree == that.valueThree;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The three hashes are combined in order with multiplier 31, so (1, 2, 3) gives
        // (1*31+2)*31+3 = 1026, while (3, 2, 1) hashes differently.
        return (Long.hashCode(this.valueOne) * 31 + Long.hashCode(this.valueTwo)) * 31 + Long.hashCode(this.valueThree);
    }

    @Override
    public final String toString() {
        return "";
    }
}
