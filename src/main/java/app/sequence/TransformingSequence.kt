package app.sequence

/**
 * A sequence which returns the results of applying the given [transformer] function to the values
 * in the underlying [sequence].
 * @param sequence The base [Sequence]. It provides values to this [Sequence].
 * @param transformer A function applied to each value in the underlying [sequence].
 *
 * The operation is _intermediate_ and _stateless_.
 */
class TransformingSequence<T, R>
constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    /**
     * Lets flatMapping drop this wrapper: the transformer and the flattening run in one
     * FlatteningSequence over the base sequence.
     */
    fun <E> composeWith(iterator: (R) -> Iterator<E>): Sequence<E> =
        FlatteningSequence<T, R, E>(sequence, transformer, iterator)

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        // The transformer runs lazily on each next call.
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
