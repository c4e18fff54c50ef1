/*
 * Lazily applies the transformer to each element, once per next call, while hasNext delegates
 * straight to the source.
 */
package app.sequence

class MapSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    override fun iterator() = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next() = transformer(iterator.next())
    }
}
