package app.sequence

/**
 * A sequence that takes or drops by itself instead of being wrapped again (the standard library
 * keeps its own such interface internal).
 */
interface DropTakeSequence<T> : Sequence<T> {
    fun take(n: Int): Sequence<T>

    fun drop(n: Int): Sequence<T>
}
