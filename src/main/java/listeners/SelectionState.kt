package listeners

/**
 * Whether a list screen is selecting items (action mode). Adapters read it to decide whether a
 * tap selects or opens an item.
 */
interface SelectionState {
    fun setActionMode(actionMode: Boolean)

    fun isActionMode(): Boolean? = getActionMode()

    fun getActionMode(): Boolean? = isInActionMode()

    fun isInActionMode(): Boolean? = isAdLoaded()

    fun isAdLoaded(): Boolean = false

    val isActive: Boolean
        get() = isActionMode() == true

    /** The text typed in the screen's search box, if any. */
    fun getSearchQuery(): String? = getSearchText()

    fun getSearchText(): String? = null

    fun getSubtitle(): String? = null
}
