/*
 * Lists shortcut folders in a RecyclerView and switches their tap behaviour on the isSelextClicked
 * flag. Outside select mode, a tap hands the FolderItem to clickListener. In select mode, a tap
 * either removes the folder through deleteShortcut.mdeleteFolder or adds it through
 * deleteShortcut.addFolder, depending on showPlus. In both cases the row is then dropped from
 * folderList, the same list object the caller passed in. The flag is read both in onBindViewHolder
 * and in the click handler, so after changing it the caller must rebind the rows for their icons
 * to match.
 */
package com.simplemobiletools.filemanager.pro

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.simplemobiletools.filemanager.pro.databinding.ShortcutFolderListFirstItemsBinding
import logging.AppLogger
import app.filemanager.model.FolderItem

class AdapterForShortcutFolders(
    private val clickListener: (FolderItem) -> Unit,
    var longPressOnItem: LongPressOnShortcut?,
    var folderList: ArrayList<FolderItem>,
    var mContext: Context,
    var deleteShortcut: DeleteShortcutFolders?,
    var showPlus: Boolean = false,
    var tempFolders: Boolean = false
) : RecyclerView.Adapter<AdapterForShortcutFolders.HeaderViewHolder>() {


    /**
     * Toggled from outside; it is only read, never set, in this adapter.
     */
    var isSelextClicked = false
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bindItems(folderList[position], clickListener)


        holder.binding.root.setOnLongClickListener { longPressOnItem?.longPress(); true }
        // Icon states per mode: with the flag off, both icons are hidden; with it on and showPlus
        // false, only mdelete shows; with it on and showPlus true, only mplus shows.
        if (isSelextClicked && !showPlus) {
            holder.binding.mdelete.visibility = View.VISIBLE
            holder.binding.mplus.visibility = View.GONE
        } else if (isSelextClicked) {

            holder.binding.mdelete.visibility = View.GONE
            holder.binding.mplus.visibility = View.VISIBLE
        }
        if (!isSelextClicked) {
            holder.binding.mdelete.visibility = View.GONE
            holder.binding.mplus.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ShortcutFolderListFirstItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return HeaderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return folderList.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    inner class HeaderViewHolder(val binding: ShortcutFolderListFirstItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItems(folder: FolderItem, onClick: (FolderItem) -> Unit) {
            binding.mfolderName.text = folder.showName
            try {
                binding.mfolderIcon?.setImageResource(folder.folderIcon)
            } catch (e: Exception) {
                AppLogger.getInstance().recordException(e)

            }

        }

        /**
         * The listener is attached once per holder, so it resolves the current row from
         * absoluteAdapterPosition at tap time rather than keeping a bound item.
         */
        init {
            binding.root.setOnClickListener {
                val position = absoluteAdapterPosition
                if (isSelextClicked) {
                    if (isSelextClicked && !showPlus) {
                        // The range check skips taps on rows with no valid position (such as
                        // NO_POSITION, -1) and stale positions after a removal. For example, with
                        // three folders, a tap at position 3 does nothing.
                        if (position >= 0 && position < folderList.size) {
                            deleteShortcut?.mdeleteFolder(folderList[position].folderName)
                            // notifyDataSetChanged rebinds every row, so the positions of the
                            // remaining folders shift down by one.
                            folderList.removeAt(position)
                            notifyDataSetChanged()
                        }
                    } else {
                        // Reached only when showPlus is true: the folder is offered to addFolder
                        // and removed from this list.
                        if (isSelextClicked && position >= 0 && position < folderList.size) {
                            deleteShortcut?.addFolder(folderList[position].folderName)
                            folderList.removeAt(position)
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    if (position >= 0 && position < folderList.size) {
                        clickListener(folderList[position])
                    }
                }
            }
        }
    }
}
