/*
 * Callback for a tapped list item, given its string and position.
 */
package app.files

interface ItemClickListener {
    fun onItemClick(videoFile: String, position: Int)
}
