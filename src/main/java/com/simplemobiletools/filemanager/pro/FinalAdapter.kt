/*
 * Displays a list of FileItem folders in a RecyclerView, each row showing the item's name and a
 * pluralized child count. Rows are bound by position from the mutable folderList, which the
 * adapter edits in place when a row's delete control is tapped. The isSelextClicked flag decides
 * whether that control is shown. The optional deleteShortcut listener gets the removed item's path
 * before the list shrinks and every row is rebound.
 */
package com.simplemobiletools.filemanager.pro

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.resources.R
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.databinding.FolderAddedBinding

import java.util.ArrayList

class FinalAdapter(
    var folderList: ArrayList<FileItem>,
    var mContext: Context,
    var deleteShortcut: ItemsListListener?
) : RecyclerView.Adapter<FinalAdapter.HeaderViewHolder>() {
    /**
     * Read only in onBindViewHolder, so changing it affects rows only once they are rebound.
     */
    var isSelextClicked: Boolean = false
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val item = folderList[position]
        holder.bindItems(item)

        // Both branches are set explicitly because recycled holders keep the visibility from their
        // previous binding.
        if (isSelextClicked) {
            holder.binding.zdelete.setVisibility(View.VISIBLE);
        }
        if (!isSelextClicked) {
            holder.binding.zdelete.setVisibility(View.GONE);
        }

        // Notify the listener, drop the entry and refresh the whole list
        holder.binding.zdelete.setOnClickListener {
            // The position is captured at bind time, and notifyDataSetChanged rebinds every row,
            // which resets each listener to its current index.
            deleteShortcut?.deleteFolder(folderList[position].path)
            folderList?.removeAt(position)
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val itemBinding = FolderAddedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(itemBinding, mContext)
    }

    override fun getItemCount(): Int {
        return folderList.size
    }

    private fun getChildrenCnt(item: FileItem): String {
        val children = item.childrenCount
        // The count both selects the plural form and fills the format, so 1 picks the singular
        // string and 5 the plural.
        return mContext.resources.getQuantityString(R.plurals.children_count, children, children)
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    inner class HeaderViewHolder(val binding: FolderAddedBinding, mContext: Context) : RecyclerView.ViewHolder(binding.root) {
        var darkThemeBackground: Drawable? = null
        var isDarkTheme: Boolean = false

        fun bindItems(folder: FileItem) {
            binding.zfolderName.text = folder.name
            binding.zchildrenCount.text = getChildrenCnt(folder)
        }

    }


}
