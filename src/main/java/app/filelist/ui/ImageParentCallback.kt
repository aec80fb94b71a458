/*
 * Two notifications a parent implements: a count of items, or an empty state.
 */
package app.filelist.ui

interface ImageParentCallback {
    fun showCount(count: Int)

    fun showEmpty()
}
