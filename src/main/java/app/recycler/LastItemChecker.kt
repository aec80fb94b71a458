package app.recycler

/**
 * Tells whether an adapter position is the last one.
 */
class LastItemChecker {
    fun isLastItem(position: Int, itemCount: Int): Boolean = itemCount > 0 && position == itemCount - 1
}
