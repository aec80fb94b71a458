/*
 * Lists folders by name in a RecyclerView and passes the path of a tapped row to the
 * HiderxFolderSelected callback. A null folder list shows no rows.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.dataclass.FileDataClass
import com.simplemobiletools.filemanager.pro.HiderxFolderSelected
import com.simplemobiletools.filemanager.pro.databinding.LayoutBottomsheetHiderxBinding

class BottomViewHiderxAdapter constructor(
    var folders: ArrayList<FileDataClass>?,
    var folderClicked: HiderxFolderSelected,


) : RecyclerView.Adapter<BottomViewHiderxAdapter.VH>() {
    override fun getItemCount(): Int {
        return folders?.size ?: 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding.folderName.text = folders?.get(position)?.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {

        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = LayoutBottomsheetHiderxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VH(binding)

    }

    inner class VH(val binding: LayoutBottomsheetHiderxBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {

            // The listener is set once per holder, so it looks up the folder at click time rather
            // than at bind time.
            binding.root.setOnClickListener {
                val fdc =folders?.get(absoluteAdapterPosition)
                // Rows whose folder or path is null send no callback.
                fdc?.path?.let { folderClicked.folderSelected(it) }
            }
        }

    }
}
