package app.device;

import kotlin.ranges.IntRange;

public abstract class RangeConstants {

    public static final IntRange RANGE = new IntRange(0, 15);
}
