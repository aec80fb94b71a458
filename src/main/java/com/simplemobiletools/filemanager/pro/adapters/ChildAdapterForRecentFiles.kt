/*
 * Feeds one group of recent files into a capped row of thumbnails. The group arrives through the
 * constructor or setData and is held whole in allItems, while the row only ever draws its first
 * few. Each bind picks a placeholder by the file's kind, loads a real preview only for images and
 * videos, and decides whether this tile becomes the "+N" tile. Taps on the "+N" tile and on
 * ordinary tiles both hand over the whole group, not just the shown part.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.ConfigHelper
import com.bumptech.glide.Glide
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.ChildViewListener
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.databinding.RecentFileItemBinding
import com.simplemobiletools.filemanager.pro.databinding.RecentFileItemNewBinding

/**
 * One horizontal row of the home's recent files: up to [MAX_SHOWN] thumbnails; when the group holds
 * more, the last one carries a "+N" mark that opens the whole group through [listener]. A tap on any
 * other thumbnail goes to [listenerOfChild] with the item, its position and the whole group. With
 * [abRecentTupleItem] each thumbnail also shows the file name and its kind.
 */
class ChildAdapterForRecentFiles(
    private val activity: ComponentActivity,
    items: List<FileItem>?,
    private val listener: MoreItemsList,
    private val listenerOfChild: ChildViewListener?,
    private val placeHolders: HashMap<String, Drawable>,
    private val abRecentTupleItem: Boolean
) : RecyclerView.Adapter<ChildAdapterForRecentFiles.ChildViewHolder>() {

    /**
     * The whole group is kept, not only the shown part, so the "+N" count and the click callbacks
     * see every item; a null list becomes empty.
     */
    private var allItems: List<FileItem> = items ?: emptyList()

    fun setData(items: List<FileItem>?) {
        allItems = items ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * Caps the row; for example, 7 items give 4 rows and 2 items give 2.
     */
    override fun getItemCount(): Int = minOf(allItems.size, MAX_SHOWN)

    /**
     * The tuple layout adds name and kind views; the plain layout lacks them, so they are passed
     * as null and bind skips them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (abRecentTupleItem) {
            val binding = RecentFileItemNewBinding.inflate(inflater, parent, false)
            ChildViewHolder(binding.root, binding.childRecentItem, binding.moreItems, binding.playPause, binding.fileName, binding.fileCategory)
        } else {
            val binding = RecentFileItemBinding.inflate(inflater, parent, false)
            ChildViewHolder(binding.root, binding.childRecentItem, binding.moreItems, binding.playPause, null, null)
        }
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        holder.bind(allItems[position], position)
    }

    inner class ChildViewHolder(
        view: View,
        private val thumbnail: ImageView,
        private val moreItems: TextView,
        private val playPause: ImageView,
        private val fileName: TextView?,
        private val fileCategory: TextView?
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: FileItem, position: Int) {
            val key = ConfigHelper.placeHolderKey(item.path, item.mimeType)
            // Unknown kinds fall back to the generic file placeholder, which can itself be null if
            // the map lacks it.
            val placeHolder = placeHolders[key] ?: placeHolders[ConfigHelper.KEY_FILE]
            if (key == ConfigHelper.KEY_IMAGE || key == ConfigHelper.KEY_VIDEO) {
                // Glide refuses to start a load for a destroyed activity, so the load is skipped
                // then.
                if (!activity.isDestroyed) {
                    Glide.with(activity).load(item.thumbnailUri ?: item.path).placeholder(placeHolder).into(thumbnail)
                }
            } else {
                thumbnail.setImageDrawable(placeHolder)
            }
            // The play mark is shown for videos and audio, never for images or other files.
            playPause.visibility = if (key == ConfigHelper.KEY_VIDEO || key == ConfigHelper.KEY_AUDIO) View.VISIBLE else View.GONE
            fileName?.text = item.name
            // The kind label is the placeholder key with its first letter in upper case.
            fileCategory?.text = key.replaceFirstChar { it.uppercase() }

            // Example: with 7 items, hidden is 3, so the fourth tile (position 3) reads "+4",
            // because the tile under the mark is counted along with the 3 files never drawn.
            val hidden = allItems.size - MAX_SHOWN
            val isMoreTile = position == MAX_SHOWN - 1 && hidden > 0
            moreItems.visibility = if (isMoreTile) View.VISIBLE else View.GONE
            if (isMoreTile) moreItems.text = "+${hidden + 1}"

            // The listener is set on every bind because the tile's role depends on position and
            // group size, and recycled views keep the old listener otherwise.
            itemView.setOnClickListener {
                if (isMoreTile) {
                    listener.moreItemsList(allItems)
                } else {
                    listenerOfChild?.childItems(item, position, allItems)
                }
            }
        }
    }

    companion object {
        const val MAX_SHOWN = 4
    }
}
