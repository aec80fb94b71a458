/*
 * Backs a reorderable video queue screen through data binding. At construction it takes the
 * playlist from ExoPlayerDataHolder as its working list, when one exists. setupQueue then builds
 * the layout manager, ItemListAdapter and ItemTouchHelper around that list and publishes them in
 * observable fields. Drags swap list entries, and both swipes and adapter callbacks go through
 * removeItem, which keeps currentIndex, the adapter highlight and the VideoQueueListener in step.
 * setCurrentIndex needs to run before setupQueue for the first highlight to match, and onFileSaved
 * separately drives a short saved-image popup and a media scan.
 */
package ui.viewmodel

import ui.listener.VideoQueueListener

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.toast.ToastManager

import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.themelibrary.R

import ui.adapter.ItemListAdapter
import ui.adapter.QueueItemListener

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList

class VideoQueueViewModel(private val context: Context) : ViewModel(),
    QueueItemListener, Animation.AnimationListener {

    /**
     * The adapter is built over this list object, and updateList is called with it after each
     * removal.
     */
    private var videoQueue: MutableList<VideoFileInfo> = mutableListOf()
    private val logger = ToastManager.getInstance()

    var adapter: ItemListAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Index of the highlighted entry, which removeItem shifts or resets as entries are removed.
     */
    private var currentIndex = 0
    private var listener: VideoQueueListener? = null

    val layoutManagerField = ObservableField<LinearLayoutManager>()
    val adapterField = ObservableField<ItemListAdapter>()

    val popupVisible = ObservableBoolean(false)
    val queueVisible = ObservableBoolean(false)
    val progressVisible = ObservableBoolean(false)
    val noDataVisible = ObservableBoolean(false)
    val queueCount = ObservableInt(0)
    val emptyViewVisibility = ObservableInt(View.GONE)

    val bitmapField = ObservableField<Bitmap>()

    val itemTouchHelperField = ObservableField<ItemTouchHelper?>()

    /**
     * The flags passed here are replaced by getMovementFlags, which allows vertical drags and
     * start/end swipes.
     */
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(
        0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun isItemViewSwipeEnabled(): Boolean = true
        override fun isLongPressDragEnabled(): Boolean = true

        // Swaps the entries at the dragged and target positions so the list order follows what the
        // adapter shows.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            Collections.swap(videoQueue, viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        // A swiped row goes through the same removal path as the adapter's remove callback.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            removeItem(viewHolder.adapterPosition)
        }
    }

    init {
        // Without a stored playlist, the queue stays the empty list set above.
        if (ExoPlayerDataHolder.getPlaylist() != null) {
            videoQueue = ExoPlayerDataHolder.getPlaylist()!!
        }
    }

    /**
     * Positions at or past the end are ignored, and negative ones match no branch. Removing the
     * only item empties the queue. Removing the current item keeps the selection at the same
     * index, which now holds the following video, or moves it to the new last item when the
     * removed one was last.
     */
    fun removeItem(position: Int) {
        videoQueue?.let { queue ->
            if (position < queue.size) {
                when {
                    // For the only item, the listener hears position 0 as selected before
                    // onQueueEmptied is called.
                    position == 0 && queue.size == 1 -> {
                        logger.showMessageSafely("Removed all video(s) from Queue.")
                        // Removal is done only for LinkedList and ArrayList instances, and
                        // Kotlin's mutableListOf returns an ArrayList.
                        when (queue) {
                            is LinkedList<*> -> queue.removeAt(
                                position
                            )

                            is ArrayList<*> -> queue.removeAt(position)
                        }
                        listener?.onQueueItemSelected(position, false)
                        adapter?.updateList(videoQueue)
                        adapter?.notifyItemRemoved(position)
                        adapter?.notifyDataSetChanged()
                        listener?.onQueueEmptied()
                    }

                    position == currentIndex -> {
                        when (queue) {
                            is LinkedList<*> -> queue.removeAt(
                                position
                            )

                            is ArrayList<*> -> queue.removeAt(position)
                        }
                        listener?.onQueueUpdated(videoQueue)
                        adapter?.notifyItemRemoved(position)
                        adapter?.updateList(videoQueue)
                        // The same index now holds the next item, or the new last item when the
                        // removed one was last, so it is highlighted and reported as selected.
                        val selected = if (position < queue.size) position else queue.size - 1
                        currentIndex = selected
                        adapter?.setSelectedPosition(selected)
                        listener?.onQueueItemSelected(selected, false)
                    }

                    // For any other valid position, removing an entry before the current one
                    // shifts it down, e.g. currentIndex 3 and position 1 give 2. Removing a later
                    // entry leaves currentIndex unchanged.
                    position in 0..(queue.size - 1) -> {
                        when (queue) {
                            is LinkedList<*> -> queue.removeAt(
                                position
                            )

                            is ArrayList<*> -> queue.removeAt(position)
                        }
                        listener?.onQueueUpdated(videoQueue)
                        adapter?.notifyItemRemoved(position)
                        adapter?.updateList(videoQueue)
                        if (position < currentIndex) {
                            currentIndex--
                            adapter?.setSelectedPosition(currentIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Offset 0 puts the item at the top edge of the list.
     */
    fun scrollToPosition(position: Int) {
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun setListener(listener: VideoQueueListener) {
        this.listener = listener
    }

    fun setupQueue() {
        // The adapter starts by highlighting currentIndex, so any index set before this call is
        // shown.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layoutManagerField.set(layoutManager)

        adapter = ItemListAdapter(context, videoQueue, this, 1)
        adapterField.set(adapter)
        adapter?.setSelectedPosition(currentIndex)

        // The helper is only published here, and it must still be attached to the RecyclerView by
        // whatever binds itemTouchHelperField.
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelperField.set(itemTouchHelper)
    }

    private var scanAnimation: Animation? = null

    fun onFileSaved(data: String?, bitmap: Bitmap?) {
        try {
            // Loads the popup animation, shows the bitmap in the popup, and hides it again 200 ms
            // later.
            scanAnimation =
                AnimationUtils.loadAnimation(context, R.anim.saved_popup)
            scanAnimation?.setAnimationListener(this)
            logger.showMessageFallback("Saved to${data}")
            bitmapField.set(bitmap)
            popupVisible.set(true)
            animationField.set(scanAnimation)

            // Let the media scanner index the saved file
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scan broadcast is sent only for a non-null path, passed as a file URI.
            if (data != null) {
                val uri = Uri.fromFile(File(data))
                scanFileIntent.data = uri
                context.sendBroadcast(scanFileIntent)
            }

            // Handler() binds to the calling thread's Looper, so this needs a looper thread. Any
            // exception in the method is caught and ignored.
            Handler().postDelayed({ popupVisible.set(false) }, 200)
        } catch (e: Exception) {
        }
    }

    val animationField = ObservableField<Animation?>()


    /**
     * Moves only the adapter highlight, leaving currentIndex, which removeItem relies on, as it
     * was.
     */
    fun highlightItem(position: Int) {
        adapter?.setSelectedPosition(position)
    }

    override fun onItemRemoved(i: Int) {
        Log.d("remove_queue", "onItemRemoved: vm ")

        removeItem(i)
    }


    override fun onAnimationStart(p0: Animation?) {}
    override fun onAnimationEnd(p0: Animation?) {}
    override fun onAnimationRepeat(p0: Animation?) {}
    val titleField = ObservableField<String?>()
    val subtitleField = ObservableField<String?>()


    /**
     * Reports the tapped position as selected, then asks the listener to close the queue.
     */
    override fun onItemDismissed(position: Int) {
        listener?.onQueueItemSelected(position, false)
        listener?.dismissQueue()
    }
}
