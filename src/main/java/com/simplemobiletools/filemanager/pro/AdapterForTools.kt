/*
 * Lists tool entries in a RecyclerView, and lets taps either open a tool or add it as a shortcut,
 * depending on two flags. Outside select mode, a tap passes the folder name to clickListener. In
 * select mode with showPlus set, a tap passes the name to deleteShortcut.addFolder and removes the
 * row. bind reads isSelextClicked to show or hide the plus and arrow icons, so the caller must
 * rebind the rows after changing the flag.
 */
package com.simplemobiletools.filemanager.pro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.simplemobiletools.filemanager.pro.databinding.ShortcutToolItemBinding
import logging.AppLogger
import app.filemanager.model.FolderItem

class AdapterForTools(
    private val clickListener: (String) -> Unit,
    private val longPressOnItem: LongPressOnShortcut?,
    var folderList: ArrayList<FolderItem>,
    private val deleteShortcut: DeleteShortcutFolders?,
    private val showPlus: Boolean = false,
) : RecyclerView.Adapter<AdapterForTools.ToolViewHolder>() {

    /**
     * Set from outside; this adapter only reads it.
     */
    var isSelextClicked = false

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bind(folderList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding = ShortcutToolItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ToolViewHolder(binding)
    }

    override fun getItemCount(): Int = folderList.size

    inner class ToolViewHolder(private val binding: ShortcutToolItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Long press always forwards to longPressOnItem and consumes the event, whatever the
            // mode.
            binding.root.setOnLongClickListener {
                longPressOnItem?.longPress()
                true
            }
            binding.root.setOnClickListener {
                val currentPosition = bindingAdapterPosition
                // This guard rejects a tap on a holder that has no position, or on a position
                // beyond the list after a removal, before folderList is indexed.
                if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= folderList.size) return@setOnClickListener

                val folder = folderList[currentPosition]
                when {
                    isSelextClicked && showPlus -> {
                        // Add to shortcuts mode
                        deleteShortcut?.addFolder(folder.folderName)
                        folderList.removeAt(currentPosition)
                        // notifyItemRemoved animates just this row. For example, removing index 1
                        // of 4 leaves rows 2 and 3 at indices 1 and 2.
                        notifyItemRemoved(currentPosition)
                    }
                    !isSelextClicked -> {
                        // Normal click mode
                        clickListener(folder.folderName)
                    }
                    // isSelextClicked && !showPlus: tap does nothing
                }
            }
        }

        fun bind(folder: FolderItem) {
            with(binding) {
                toolName.text = folder.showName
                // Any folder whose name contains "Notes" gets the quick notes description, and
                // every other folder gets the send files text.
                toolDescription.setText(
                    if (folder.folderName.contains("Notes")) R.string.quick_notes
                    else R.string.send_files
                )
                // In select mode, the plus icon shows only when showPlus is set, and the arrow is
                // hidden. Outside select mode, the arrow shows and the plus is hidden.
                binding.toolPlus.visibility = if (isSelextClicked && showPlus) View.VISIBLE else View.GONE
                binding.toolArrow.visibility = if (isSelextClicked) View.GONE else View.VISIBLE
                try {
                    toolIcon.setImageResource(folder.folderIcon)
                } catch (e: Exception) {
                    AppLogger.getInstance().recordException(e)
                }
            }
        }
    }
}
