package app.sequence

/**
 * A sequence that returns the values from the underlying [Sequence] as long as they match the given [predicate].
 */
class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        val sourceIterator = sequence.iterator()
        return object : Iterator<T> {
            var nextValue: T? = null
            var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue

            // Reads one source element; the first one failing the predicate ends iteration for
            // good, even if later elements would match.
            private fun calcNext() {
                if (sourceIterator.hasNext()) {
                    val next = sourceIterator.next()
                    if (predicate(next)) {
                        nextState = 1
                        nextValue = next
                        return
                    }
                }
                nextState = 0
            }

            override fun next(): T {
                if (nextState == -1)
                    calcNext()
                if (nextState == 0)
                    throw java.util.NoSuchElementException()
                val result = nextValue
                // Resetting to unknown makes the next hasNext or next pull a fresh element from
                // the source.
                nextValue = null
                nextState = -1

                return result as T
            }

            override fun hasNext(): Boolean {
                if (nextState == -1)
                    calcNext() // will change nextState
                return nextState == 1
            }
        }
    }
}
