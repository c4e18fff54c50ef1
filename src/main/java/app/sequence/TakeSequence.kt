/*
 * Yields at most count leading elements of the wrapped sequence and folds further take or drop
 * calls into one wrapper.
 */
package app.sequence

class TakeSequence<T>(private val sequence: Sequence<T>, private val count: Int) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun take(n: Int): Sequence<T> {
        // With count 5, take(7) returns this and take(2) wraps the source with 2.
        return if (n >= count) this else TakeSequence(sequence, n)
    }

    override fun drop(n: Int): Sequence<T> {
        // With count 5, drop(2) becomes sequence.drop(2).take(3), and drop(5) is empty.
        return if (n >= count) emptySequence() else sequence.drop(n).take(count - n)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun next(): T {
            if (left == 0)
                throw NoSuchElementException()
            left--
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            // left stops iteration at count even when the source has more elements.
            return left > 0 && iterator.hasNext()
        }
    }
}
