package app.alterel

/**
 * list and isDir have no defaults, so every caller must pass them. allSelected starts true.
 */
data class AlterelItems(
    var name: String = "",
    var size: Long = 0,
    var list: ArrayList<*>?,
    var isFetched: Boolean = false,
    var allSelected: Boolean = true,
    var isDir: Boolean
)
