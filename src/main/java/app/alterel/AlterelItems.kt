package app.alterel

/**
 * list has no default, so every caller must pass it. allSelected starts true.
 */
data class AlterelItems(
    var name: String = "",
    var size: Long = 0,
    var list: ArrayList<ApkItem>?,
    var isFetched: Boolean = false,
    var allSelected: Boolean = true,
    var isDir: Boolean = false,
    var showCircle: Boolean = false
)
