/*
 * Shows hidden photos and folders in a grid, with a native-ad header at adapter position 0, so
 * each list index is the adapter position minus one. Outside action mode, a tap on a file opens a
 * preview and a tap on a folder goes to imageListener. In action mode, a tap on a file toggles its
 * selection, and a long press on a file starts action mode. Toggling flips isSelected, reports the
 * change to the listener and redraws the row at index + 1. The init block requests a native ad,
 * and its callback re-binds every row so the header reads the ad state again.
 */
package com.beldarex.hiderx.adapters

import selection.ImageSelectionListener
import selection.SelectionState
import app.core.AdConfig
import app.ui.binding2.ImageCardBinding
import extensions.hide
import extensions.loadImage
import extensions.show
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.loadAdIfAbsent
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import ads.AdManager
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Photo cells are sized only when recyclerView is non-null, and then context must be non-null too
 * or inflation throws. Ad loading in init happens only when context is an AppCompatActivity.
 */
class HiddenPhotosAdapter(
    photosList: ArrayList<HiddenFiles>,
    private val recyclerView: RecyclerView?,
    private val context: Context?,
    var imageListener: ImageSelectionListener,
    var selectionState: SelectionState?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is held by reference, so isSelected changes made here land on the same HiddenFiles
     * objects the caller holds.
     */
    var photos = ArrayList<HiddenFiles>()

    init {
        photos = photosList
        
        // Load a native ad when the adapter is created and refresh the list once it arrives
        (context as? AppCompatActivity)?.let { activity ->
            loadAdIfAbsent(activity.lifecycleScope, activity, AdConfig.nativeAdUnitId()) {
                // The refresh is launched in lifecycleScope, which runs on the main dispatcher, so
                // notifyDataSetChanged runs on the UI thread.
                activity.lifecycleScope.launch { notifyDataSetChanged() } // refresh UI
            }
        }
    }

    fun setPhotos(photosList: List<HiddenFiles>) {
        // An ArrayList is kept as it is, while any other List is copied into a new ArrayList.
        photos = photosList as? ArrayList<HiddenFiles> ?: ArrayList(photosList)
        notifyDataSetChanged()
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: ImageCardBinding = ImageCardBinding.bind(itemView)

        /**
         * posiiton is the IntRef captured in bindItems, already shifted past the header.
         */
        private fun onItemClick(
            adapter: HiddenPhotosAdapter,
            posiiton: Ref.IntRef,
            holder: PhotoViewHolder,
            itemView: View
        ) {
            // With a null selectionState this branch is skipped, so a click on a file toggles its
            // selection instead of previewing.
            if (adapter.selectionState != null && adapter.selectionState?.isActionMode() != true) {
                if (posiiton.element < adapter.photos.size) {
                    if (adapter.photos[posiiton.element].isFile!!) {
                        holder.openPreview(posiiton.element)
                    } else {
                        adapter.imageListener.onItemClicked(adapter.photos[posiiton.element])
                    }
                    return
                }
                return
            }
            if (posiiton.element < adapter.photos.size && adapter.photos[posiiton.element].isFile!!) {
                holder.toggleSelection(posiiton.element)
            }
        }

        private fun onItemLongClick(
            adapter: HiddenPhotosAdapter,
            posiiton: Ref.IntRef,
            holder: PhotoViewHolder,
            itemView: View
        ): Boolean {
            // A long press on a file starts selection mode, selects that item and consumes the
            // event. Otherwise returning false leaves the event unconsumed.
            if (adapter.selectionState != null && adapter.selectionState?.isActionMode() != true && posiiton.element < adapter.photos.size && adapter.photos[posiiton.element].isFile!!) {
                holder.toggleSelection(posiiton.element)
                adapter.selectionState?.setActionMode(true)
                return true
            }
            return false
        }

        /**
         * i indexes photos, so the redraw targets adapter position i + 1 to skip the header.
         */
        private fun toggleSelection(i: Int) {
            if (i < photos.size) {
                if (photos[i].isSelected) {
                    photos[i].isSelected = false
                    imageListener.onItemDeselected(photos[i])
                } else {
                    photos[i].isSelected = true
                    imageListener.onItemSelected(photos[i])
                }
                notifyItemChanged(i + 1)
            }
        }

        fun bindItems() {
            val position: Ref.IntRef = Ref.IntRef()
            // Position 0 belongs to the ad header. For example, adapter position 3 binds
            // photos[2].
            position.element = adapterPosition - 1
            // A file shows its stored copy at path with the details panel hidden. A folder shows
            // its originalPath image, its name and its count.
            if (position.element < photos.size && photos[position.element].isFile!!) {
                binding.rlDetails.hide()
                binding.image.loadImage(Uri.fromFile(File(photos[position.element].path)))
            } else if (position.element < photos.size) {
                binding.rlDetails.show()
                binding.image.loadImage(
                    Uri.fromFile(
                        File(photos[position.element].originalPath)
                    )
                )
                binding.subtitleText.text = photos[position.element].name
                binding.titleText.text = photos[position.element].count?.toString()
            }

            // Both overlays are set on every bind because recycled views may still carry another
            // item's selection.
            if (position.element < photos.size && photos[position.element].isSelected) {
                binding.imgSelected.show()
                binding.selectionLayer.show()
            } else {
                binding.imgSelected.hide()
                binding.selectionLayer.hide()
            }
            binding.root.setOnClickListener {
                onItemClick(this@HiddenPhotosAdapter, position, this, it)
            }

            binding.root.setOnLongClickListener {
                onItemLongClick(this@HiddenPhotosAdapter, position, this, it)
            }
        }

        /**
         * Despite its name, the parameter is an index into photos, as passed from onItemClick.
         */
        fun openPreview(adapterPosition: Int) {
            val fI: ArrayList<HiddenFiles> = ArrayList<HiddenFiles>()
            var dirCount = 0
            for ((i, fileInfo) in photos.withIndex()) {
                if (fileInfo.isFile!!) {
                    fI.add(fileInfo)
                } else if (i < adapterPosition) {
                    dirCount++
                }
            }
            // Subtracting the earlier folders turns an index in photos into an index in fI. For example,
            // with two folders ahead of it, item 5 becomes 3. A negative result falls back to 0.
            val pos: Int = adapterPosition - dirCount
            imageListener.onPreview(fI, if (pos >= 0) pos else 0)
        }
    }

    inner class PhotoAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems() {
            // With no cached ad the view is left as inflated, and U1 is only made visible once an
            // ad is populated.
            val cachedAd = AdManager.currentState().nativeAd
            if (cachedAd != null) {
                val adView = itemView.findViewById<NativeAdView>(R.id.T1)
                HiderUtils.populateAdViewWithIcon(cachedAd, adView)
                itemView.findViewById<View>(R.id.U1).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Multiplies by screen density, so 10dp at density 3.0 gives 30px. Without a context or its
     * display metrics, dp is returned unchanged.
     */
    fun dpToPx(context: Context?, dp: Float): Float {
        return dp * (context?.resources?.displayMetrics?.density ?: return dp)
    }

    override fun getItemCount(): Int {
        // One extra slot holds the header, but an empty list shows nothing at all, not even the
        // ad.
        return if (photos.isNotEmpty()) photos.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // 678: ad header at the top, 789: photo item
        return if (position == 0) 678 else 789

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is PhotoViewHolder) {
            holder.bindItems()
        } else if (holder is PhotoAdViewHolder) {
            holder.bindItems()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // 678 is the type getItemViewType gives position 0.
        return if (viewType == 678) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_native_ad, parent, false)
            PhotoAdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.T, parent, false)
            if (recyclerView != null) {
                val layoutParams = view.layoutParams
                // Each cell is a square a third of the RecyclerView's measured width minus 10dp.
                // For example, width 1080 at density 3.0 gives 360 − 30 = 330px, measured at the
                // moment the holder is created.
                val flooredSize = (recyclerView.measuredWidth / 3) - dpToPx(
                    context!!, 10F
                ).toInt()
                layoutParams.height = flooredSize
                layoutParams.width = flooredSize
                view.layoutParams = layoutParams
            }
            PhotoViewHolder(view)
        }

    }

}
