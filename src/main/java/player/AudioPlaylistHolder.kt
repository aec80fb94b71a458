/*
 * A process-wide copy of the audio playlist and its current index, which FileOpener.setFileList
 * fills.
 */
package player

object AudioPlaylistHolder {

    private val paths = ArrayList<String>()
    var index: Int = 0
        private set

    @Synchronized
    fun setIndex(playlist: List<String>, position: Int) {
        paths.clear()
        paths.addAll(playlist)
        // The index is clamped into the list, and an empty list gives 0. For example, position 7
        // with three paths gives 2.
        index = position.coerceIn(0, (paths.size - 1).coerceAtLeast(0))
    }

    @Synchronized
    fun getPlaylist(): ArrayList<String> = ArrayList(paths)

    fun currentPath(): String? = paths.getOrNull(index)

    @Synchronized
    fun clear() {
        paths.clear()
        index = 0
    }
}
