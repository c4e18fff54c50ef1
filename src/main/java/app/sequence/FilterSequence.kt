/*
 * Lazily yields only the wrapped sequence's elements that pass the predicate, testing each element
 * once as iteration reaches it.
 */
package app.sequence

class FilterSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator() = object : Iterator<T> {
        val iterator = sequence.iterator()
        // Caching the lookahead state means repeated hasNext calls don't consume elements; next
        // resets it to -1 to force a fresh search.
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Skips elements that fail the predicate
        private fun calculateNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            nextState = -1
            // The state decides presence, not nextItem, so a matched null element of a nullable T
            // is still returned correctly.
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
