/*
 * Callbacks a queue list uses to report an item removed or dismissed, by position.
 */
package ui.adapter

interface QueueItemListener {
    fun onItemRemoved(i: Int)
    fun onItemDismissed(position: Int)
}
