/*
 * Callbacks for the video queue: an item selected, contents changed, queue emptied, and queue
 * closed.
 */
package ui.listener

import com.velvodor.fenster.model.VideoFileInfo

interface VideoQueueListener {
    fun onQueueItemSelected(position: Int, fromUser: Boolean)
    fun onQueueUpdated(queue: MutableList<VideoFileInfo>)
    fun onQueueEmptied()
    fun dismissQueue()
}
