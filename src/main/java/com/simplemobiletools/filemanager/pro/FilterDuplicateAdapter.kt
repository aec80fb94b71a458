/*
 * Shows one row for each group of duplicate files: the number of files in the group, the size of
 * the group's first file, and a rounded thumbnail of that first file. Glide loads the thumbnail,
 * and until it arrives the row shows an icon picked by file extension. The holder sets up its
 * click handler once, when it is created. A tap on the view-all button passes the whole group at
 * that row to `clickListener`.
 */
package com.simplemobiletools.filemanager.pro

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.helpers.getFileDrawables
import app.logging.AppLogger
import app.util.formatSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.R
import com.simplemobiletools.filemanager.pro.databinding.FilterDuplicateItemsBinding

class FilterDuplicateAdapter(
    var context: Activity,
    var list: ArrayList<ArrayList<FileItem>>,
    private val clickListener: (list: ArrayList<FileItem>) -> Unit
) : RecyclerView.Adapter<FilterDuplicateAdapter.HeaderViewHolder>() {
    /**
     * Icons keyed by lowercase extension, filled from `getFileDrawables` in `init` before any row
     * is bound.
     */
    private var fileDrawables = HashMap<String, Drawable>()
    /**
     * Generic icon used when the extension has no entry in `fileDrawables`.
     */
    private var fileDrawable = context.resources.getDrawable(R.drawable.ic_file_default)

    init {
        fileDrawables = context.getFileDrawables()
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val itemList = list[position]
        holder.bindItems(itemList, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = FilterDuplicateItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * Scales by screen density and truncates; for example, 16 dp at density 2.75 gives 44 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    inner class HeaderViewHolder(val binding: FilterDuplicateItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.viewall.setOnClickListener {
                // `absoluteAdapterPosition` is `NO_POSITION` (-1) while the holder is detached or
                // its item is being removed, so the range check stops `list` from being indexed
                // out of bounds.
                if (absoluteAdapterPosition in 0..list.size - 1) {
                    clickListener.invoke(list[absoluteAdapterPosition])
                }
            }
        }

        fun bindItems(listItems: ArrayList<FileItem>, listener: (list: ArrayList<FileItem>) -> Unit) {

            // Reads `listItems[0]` below, so every group must hold at least one file.
            binding.duplicateItemCount.text = listItems.size.toString()
            // The size shown is that of the first file only, not the group total, since duplicates
            // share a size.
            binding.duplicateItemSize.text =
                binding.root.context.getString(com.example.resources.R.string.size) + "- " + listItems[0].size.formatSize()

            // Any failure while choosing or loading the image is logged, and the row keeps its
            // text.
            try {
                // Icon for the file extension, falling back to the generic file icon
                val drawable = fileDrawables[listItems[0].name.substringAfterLast(".")
                    .lowercase()]
                    ?: fileDrawable
                val options =
                    RequestOptions().placeholder(drawable).transform(CenterCrop(), RoundedCorners(dpToPx(16)))

                // Prefers the stored thumbnail URI and loads the file path only when there is
                // none.
                val imagePath =
                    listItems[0].thumbnailUri ?: listItems[0].path
                // Glide refuses to start a load for a destroyed activity, so binding after
                // teardown skips the image.
                if (!context.isDestroyed) {
                    Glide.with(context).load(imagePath).apply(options).into(binding.duplicateItemImage)
                }
            } catch (e: Exception) {
                AppLogger.instance().recordException(e)
            }
        }
    }
}
