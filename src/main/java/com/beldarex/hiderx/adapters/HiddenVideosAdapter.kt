/*
 * Shows hidden videos and folders in a grid, with a native ad row at position 0 and each list item
 * one row below its index. The list is replaced through setVideos, setItems or updateList, and
 * each of them redraws every row. Clicks go to the FileListState listener and selection state goes
 * through the SelectionState listener. A long press on a file starts selection mode, and while
 * that mode is active each click toggles a file's selection. Outside selection mode, a file click
 * sends the list of files and the clicked file's index among them, and a folder click reports the
 * folder itself.
 */
package com.beldarex.hiderx.adapters

import listeners.FileListState
import listeners.SelectionState
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.AdConfig
import app.ui.binding2.ImageCardBinding
import extensions.hide
import extensions.loadImage
import extensions.show
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.loadAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import ads.AdManager
import java.io.File
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING")
class HiddenVideosAdapter(
    var videosList: List<HiddenFiles>,
    val recyclerView: RecyclerView?,
    val context: Context?,
    var onVideoSelectionListener: FileListState,
    var actionModeListener: SelectionState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The dp value is multiplied by the screen density, so 10dp at density 3 gives 30px. With a
     * null context the density falls back to 1.
     */
    fun dpToPx(context: Context?, dp: Float): Float {
        return dp * (context?.resources?.displayMetrics?.density ?: 1f)
    }

    /**
     * The ad load only starts when the context is an AppCompatActivity, and its lifecycle scope is
     * passed to loadAd. With any other context, the ad row appears but is never filled from here.
     */
    init {
        val activity = context as? AppCompatActivity
        activity?.lifecycleScope?.let {
            loadAd(it, activity, AdConfig.nativeAdId()) { nativeAd ->
                    onNativeAdLoad(activity, this, nativeAd)
            }
        }
    }

    companion object {
        /**
         * Redraws every row from the activity's lifecycle scope, so the ad row's bindItems runs
         * again and reads the current ad from AdManager.
         */
        fun onNativeAdLoad(
            activity: AppCompatActivity,
            adapter: HiddenVideosAdapter,
            ad: NativeAd
        ) {
            activity.lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }
        }
    }


    fun setVideos(videos: List<HiddenFiles>) {
        videosList = videos
        notifyDataSetChanged()
    }

    fun setItems(videos: List<HiddenFiles>) = setVideos(videos)

    fun updateList(videos: List<HiddenFiles>) = setVideos(videos)

    override fun getItemCount(): Int {
        // One extra row is counted for the ad, so 4 items give 5 rows. An empty list gives 0 rows,
        // which hides the ad row as well.
        return if (videosList.isNotEmpty()) videosList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder relies on these two values: 678 creates the ad holder and 789 creates
        // a video cell.
        return if (position == 0) 678 else 789
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                holder.bindItems()
            }

            is AdViewHolder -> {
                holder.bindItems()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 678) {
            val inflater = LayoutInflater.from(viewGroup.context)
            val itemView = inflater.inflate(R.layout.item_native_ad, viewGroup, false)
            return AdViewHolder(itemView)
        } else {
            val inflater = LayoutInflater.from(viewGroup.context)
            val itemView = inflater.inflate(R.layout.image_card, viewGroup, false)
            recyclerView?.let {
                val layoutParams = itemView.layoutParams
                // Each cell is made square at a third of the list's measured width minus 10dp. For
                // example, a width of 1080 at density 3 gives 360 - 30 = 330px. The size is only
                // set when recyclerView is not null.
                val size = it.measuredWidth / 3 - dpToPx(context!!, 10f).toInt()
                layoutParams.height = size
                layoutParams.width = size
                itemView.layoutParams = layoutParams
            }
            return VideoViewHolder(itemView)
        }
    }

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems() {
            // When AdManager has no ad, the row is left exactly as it was inflated.
            AdManager.getInstance().getNativeAd()?.let {
                val container = itemView.findViewById<View>(R.id.nativeAdView) as NativeAdView
                HiderUtils.populateAdViewWithIcon(it, container)
                itemView.findViewById<View>(R.id.adLayout).visibility = View.VISIBLE
            }
        }
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ImageCardBinding = ImageCardBinding.bind(itemView)
        private fun onItemClick(
            adapter: HiddenVideosAdapter,
            position: Int,
            videoViewHolder: VideoViewHolder,
            it: View
        ) {
            // In selection mode a click toggles the selection, otherwise it opens the item
            if ((adapter.actionModeListener?.isActive == true) ||
                adapter.actionModeListener == null
            ) {
                // In selection mode only files toggle; a click on a folder is ignored.
                if (position < adapter.videosList.size && adapter.videosList[position].isFile!!)
                    videoViewHolder.toggleSelection(position)
            } else if (position < adapter.videosList.size) {
                if (adapter.videosList[position].isFile!!)
                    videoViewHolder.collectSelectedVideos(adapter.videosList, position)
                else adapter.onVideoSelectionListener.onVideoClicked(adapter.videosList[position])

            }
        }

        private fun onItemLongClick(
            adapter: HiddenVideosAdapter,
            position: Int,
            videoViewHolder: VideoViewHolder,
            it: View
        ): Boolean {
            // The long press only acts on a file while selection mode is off. It selects that
            // file, turns the mode on and returns true to consume the press.
            if (adapter.actionModeListener != null && adapter.actionModeListener.isActive != true
                && position < adapter.videosList.size && adapter.videosList[position].isFile!!
            ) {
                videoViewHolder.toggleSelection(position)
                adapter.actionModeListener.setActionMode(true)
                return true
            }
            // Otherwise returning false leaves the long press unconsumed.
            return false
        }

        /**
         * The position is shifted by the number of folders before the click. For example, 2
         * folders ahead of a click at index 5 give 3. A negative result is clamped to 0.
         */
        private fun collectSelectedVideos(videos: List<HiddenFiles>, clickedPosition: Int) {
            val selectedVideos: ArrayList<HiddenFiles> = ArrayList()
            var folderOffset = 0

            // Collect the video files and count the folders before the click
            videos.forEachIndexed { i, item ->
                when {
                    item.isFile!! -> selectedVideos.add(item)
                    // Folders at or after the clicked index are not counted. Since the clicked
                    // item is a file, the result is its index among the files. For example, with
                    // [folder, file, folder, file] and a click at 3, there are 2 folders before
                    // it, so the position is 1.
                    i < clickedPosition -> folderOffset++
                }
            }

            // Adjust the clicked position to count only videos
            val videoPosition = clickedPosition - folderOffset

            // Ensure the videoPosition is not negative
            val adjustedPosition = if (videoPosition >= 0) videoPosition else 0

            // Trigger listener with the filtered list and the adjusted position
            onVideoSelectionListener.onRangeSelected(selectedVideos, adjustedPosition)
        }


        /**
         * The flag is flipped on the HiddenFiles object held in the list, so the change survives
         * rebinding. The listener is told which way it went.
         */
        private fun toggleSelection(position: Int) {
            if (position < videosList.size) {
                if (videosList[position].isSelected) {
                    videosList[position].isSelected = false
                    onVideoSelectionListener.onVideoDeselected(videosList[position])
                } else {
                    videosList[position].isSelected = true
                    onVideoSelectionListener.onVideoSelected(videosList[position])
                }
                // One is added because adapter row 0 is the ad, so list index i is drawn in row i
                // + 1.
                notifyItemChanged(position + 1)
            }
        }


        fun bindItems() {
            // The ad row shifts every cell back by one to get its list index.
            val position = this.adapterPosition - 1
            // A file shows only its thumbnail, taken from path. A folder also shows its details
            // panel, with a thumbnail from originalPath, its name and its count.
            if (position < videosList.size && videosList[position].isFile!!) {
                binding.rlDetails.hide()
                binding.image.loadImage(
                    Uri.fromFile(File(videosList[position].path))
                )
            } else {
                if (position < videosList.size) {
                    binding.rlDetails.show()
                    binding.image.loadImage(
                        Uri.fromFile(File(videosList[position].originalPath))
                    )
                    binding.subtitleText.text = videosList[position].name
                    binding.titleText.text = videosList[position].count?.toString()
                }
            }
            // Show the selection overlay for selected items
            if (position < videosList.size && videosList[position].isSelected) {
                binding.imgSelected.show()
                binding.selectionLayer.show()
            } else {
                binding.imgSelected.hide()
                binding.selectionLayer.hide()
            }
            // The handlers capture the index computed at this bind. After the list changes, the
            // index only stays correct because the list setters redraw every row.
            binding.root.setOnClickListener {
                onItemClick(this@HiddenVideosAdapter, position, this, it)
            }
            this.itemView.setOnLongClickListener {
                return@setOnLongClickListener onItemLongClick(
                    this@HiddenVideosAdapter,
                    position,
                    this,
                    it
                )
            }
        }
    }
}
