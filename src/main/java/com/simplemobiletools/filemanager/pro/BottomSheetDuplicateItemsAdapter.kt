/*
 * Binds FileItem duplicates to bottom-sheet rows that show name, path, checkbox and a rounded
 * Glide thumbnail. Each row's placeholder is picked by file extension from drawables that init
 * loads. Tapping a row flips that item's checked flag in the list, updates the checkbox and
 * reports the position and new state to the callback. A null list gives zero rows.
 */
package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.R
import com.simplemobiletools.filemanager.pro.databinding.LayoutBottomsheetFilterDuplicateBinding
import helpers.ConfigHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import java.util.Locale

class BottomSheetDuplicateItemsAdapter(
    var context: Activity?,
    var folders: ArrayList<FileItem>?,
    var callback: DuplicateItemSelected?
) : RecyclerView.Adapter<BottomSheetDuplicateItemsAdapter.VH>() {

    /**
     * The fallback placeholder for extensions with no entry in fileDrawables, set in init only
     * when context is non-null.
     */
    private lateinit var fileDrawable: Drawable
    /**
     * Keys are lowercase extensions without the dot.
     */
    private var fileDrawables = HashMap<String, Drawable>()

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding.duplicateName.text = folders?.get(position)?.name
        holder.binding.duplicatePath.text = "Path: ${folders?.get(position)?.path}"
        holder.binding.duplicatePath.isSelected = true
        holder.binding.duplicateCheckbox.isChecked = (folders?.get(position)?.isChecked() == true)
        val path = folders?.get(position)?.name ?: ""
        // "Photo.JPG" gives key "jpg". A name without a dot uses the whole lowercased name as key,
        // which then falls back to fileDrawable.
        val drawablePlaceholder = fileDrawables[path.substringAfterLast(".").lowercase(Locale.ROOT)] ?: fileDrawable
        val requestOptions = ImageRequestOptions()
            .placeholder(drawablePlaceholder)
            .transform(CenterCropTransform(), RoundedCornersTransform(dpToPx(12)))
        // The thumbnail is always taken from the first item of the duplicate group
        val pathN = (if(folders?.get(0)?.uri != null) folders?.get(0)?.uri else folders?.get(0)?.path)
        // Copied to a local so the null check and the destroyed check cover the same reference,
        // because Glide rejects requests for a destroyed activity.
        val activity = context
        if (activity != null && !activity.isDestroyed)
            Glide.with(activity).load(pathN).apply(requestOptions).into(holder.binding.imageDuplicate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutBottomsheetFilterDuplicateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    private fun dpToPx(dp: Int): Int {
        // Density is cut to an Int: 2.75 gives 2, so dpToPx(12) returns 24. Density 0.75 gives 0,
        // which takes the fallback and returns 48.
        val scale: Int? = context?.resources?.displayMetrics?.density?.toInt()
        return if (scale != null && scale > 0) dp * scale else dp * 4
    }

    override fun getItemCount(): Int {
        return folders?.size ?: 0
    }

    inner class VH(val binding: LayoutBottomsheetFilterDuplicateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The flag is stored on the FileItem itself, so a later rebind shows the same
                // state. The checkbox is set directly, without notifying the adapter.
                folders?.get(absoluteAdapterPosition)?.setChecked(!(folders?.get(absoluteAdapterPosition)?.isChecked() == true))
                binding.duplicateCheckbox.isChecked = (folders?.get(absoluteAdapterPosition)?.isChecked() == true)
                callback?.duplicateFile(absoluteAdapterPosition, folders?.get(absoluteAdapterPosition)?.isChecked() == true)
            }
        }
    }

    init {
        context?.let {
            // The drawable is loaded without a theme.
            fileDrawable = it.resources.getDrawable(R.drawable.ic_file_placeholder)
            fileDrawables = ConfigHelper.getFileDrawables(it)
        }
    }
}
