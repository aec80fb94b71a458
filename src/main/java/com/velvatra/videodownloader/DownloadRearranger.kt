/*
 * Keeps one ItemTouchHelper for the download list, attached lazily by start to whichever
 * RecyclerView the fragment's binding currently holds. start records the dragged item and begins
 * the drag. onMove swaps neighbouring entries in the adapter's downloads list while the finger
 * moves. clearView acts only when start set the dragged item: it clears the selection, saves the
 * queues once, and redraws the list.
 */
package com.velvatra.videodownloader

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.adapters.DownloadListAdapter
import com.velvatra.videodownloader.utils.DownloadProgressVideo
import java.util.Collections

/**
 * Reorders the download queue by dragging: the move handle of a row starts the drag, rows swap as
 * it passes them, and the new order is saved when the row is dropped. The running download keeps
 * its place in the adapter's count (downloadPosition follows it).
 */
class DownloadRearranger(
    private val activity: FragmentActivity,
    private val fragment: FragmentProgress
) {
    /**
     * Set by start and cleared in clearView; a non-null value tells clearView that the drop ends a
     * drag this class began.
     */
    private var dragged: DownloadProgressVideo? = null
    /**
     * Compared by identity in start, so a rebuilt RecyclerView gets the helper attached again,
     * while repeated drags on the same list skip re-attaching.
     */
    private var attachedTo: RecyclerView? = null

    /**
     * Swipe flags are 0, so rows can only be dragged up or down and cannot be swiped away;
     * onSwiped stays empty.
     */
    private val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        // With long-press dragging off, a drag begins only when start calls startDrag.
        override fun isLongPressDragEnabled() = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val adapter = fragment.adapter ?: return false
            val list = adapter.downloads ?: return false
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // bindingAdapterPosition can be -1 while the list is laying out; rejecting
            // out-of-range positions keeps the swap from throwing.
            if (from !in list.indices || to !in list.indices) return false
            Collections.swap(list, from, to)
            // The running row's index moves with the swap: if downloadPosition is 2 and row 2
            // moves to 3, it becomes 3; if row 3 moves past it to 2, it becomes 3.
            adapter.downloadPosition = when (adapter.downloadPosition) {
                from -> to
                to -> from
                else -> adapter.downloadPosition
            }
            adapter.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (dragged != null) {
                dragged = null
                fragment.adapter?.selectedItemPosition = -1
                // The queues are written once per drop, not on every swap in onMove.
                fragment.saveQueues()
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    })

    fun start(downloadItem: DownloadListAdapter.DownloadItem, video: DownloadProgressVideo) {
        if (activity.isFinishing) return
        val list = fragment.binding.rvDownloads
        if (attachedTo !== list) {
            helper.attachToRecyclerView(list)
            attachedTo = list
        }
        dragged = video
        helper.startDrag(downloadItem)
    }
}
