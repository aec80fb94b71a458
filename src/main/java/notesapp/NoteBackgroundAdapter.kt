/*
 * Binds downloadable background images into a list and marks which are not yet on disk, which is
 * selected and which are premium-locked. Each bind checks for the file on the IO dispatcher and
 * applies the result only if the view still shows the same item. Selection is tracked by
 * lastSelectPath and lastSelectedPosition. A click redraws the old and new rows, then calls
 * callback with the chosen image and whether its download marker is showing.
 */
package notesapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.binding.ItemImageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteBackgroundAdapter(
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val imageBaseUrl: String,
    val categoryName: String,
    val callback: (Image, isDownloaded: Boolean) -> Unit,
    var lastSelectPath: String = ""
) : BaseAdapter<Image>(
    ImageDiffCallback
) {

    /**
     * Adapter position of the selected row, or -1 when unknown; it is seeded from the first bound
     * row whose url matches lastSelectPath.
     */
    private var lastSelectedPosition: Int = -1
    override fun onBindItemViewHolder(
        holder: BaseHolder,
        position: Int
    ) {
        val data = getItem(position)
        if (holder is NoteBackgroundHolder) {
            // The tag records which item this recycled view holds, so the coroutine below can tell
            // whether the view was rebound before the file check finished.
            holder.itemView.tag = data
            lifecycleCoroutineScope.launch {
                val fileIsExit = withContext(Dispatchers.IO) {
                    holder.itemView.context.getFileInCategoryDirOnlyPath(
                        categoryName,
                        data.toNameWithExtension()
                    ).exists()
                }
                if (holder.itemView.tag !== data) return@launch

                holder.binding.apply {
                    imageOne.visibility = if (!fileIsExit) View.VISIBLE else View.GONE
                    photo.loadImage(data.toThumbnail(imageBaseUrl))
                }
            }

            holder.binding.photo.setCornerRadiusPercent(14)

            // Selection is matched by url, ignoring case, so it survives rebinds and shifts in
            // position.
            val isSelected = lastSelectPath.equals(data.url.orEmpty(), ignoreCase = true)
            if (isSelected && lastSelectedPosition == -1) {
                lastSelectedPosition = position
            }
            holder.binding.photo.strokeWidth = if (isSelected) 6f else 0f
            holder.binding.imageTwo.visibility = if (isSelected) View.VISIBLE else View.GONE
            holder.binding.imageThree.visibility =
                if (data.isPremium && !AdsHasMap.isPremium) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // Items still to download or behind premium need a connection
                if (holder.binding.imageOne.isVisible || holder.binding.imageThree.isVisible) {
                    if (!isDeviceOnline(holder.context)) {
                        showConnectionBottomSheet(holder.context)
                        return@setOnClickListener
                    }
                }
                // Reads the holder's current position rather than the bound one, since the list
                // may have shifted after binding.
                val clickedItem = getItem(holder.bindingAdapterPosition)
                val previousPos = lastSelectedPosition
                lastSelectPath = clickedItem.url.orEmpty()
                lastSelectedPosition = holder.bindingAdapterPosition
                if (previousPos != -1) {
                    notifyItemChanged(previousPos)
                }
                notifyItemChanged(lastSelectedPosition)
                callback(clickedItem, holder.binding.imageOne.isVisible)
            }
        }
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoteBackgroundHolder(binding)
    }
}
