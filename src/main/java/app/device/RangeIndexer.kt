package app.device

/** Picks the index within a range that an identifier falls on, the same for the same identifier. */
object RangeIndexer {
    fun indexFor(range: IntRange, identifier: String): Int =
        range.first + Math.floorMod(identifier.hashCode(), range.last - range.first + 1)
}
