package player

object TitleFormatter {
    /**
     * Cuts [title] to [maxLength] characters and marks the cut with an ellipsis.
     */
    @JvmStatic
    fun ellipsize(title: String, maxLength: Int): String =
        if (title.length <= maxLength) title else title.take(maxLength) + "..."
}
