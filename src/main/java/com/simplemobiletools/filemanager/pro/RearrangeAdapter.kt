/*
 * Backs a drag-to-reorder list of folders: each row shows a folder's display name and icon, and
 * touching the row's drag handle asks OnStartDragListener to begin a drag. Moves reported through
 * EditItemTouchHelperCallback.Listener reorder folderList in place and notify the RecyclerView, so
 * folderList always holds the order shown.
 */
package com.simplemobiletools.filemanager.pro

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.model.FolderItem
import com.simplemobiletools.filemanager.pro.databinding.RearrangeAdapterItemBinding
import java.util.Collections
import logging.AppLogger

/**
 * folderList is changed directly by onItemMove and onItemDismiss, so whoever passed the list in
 * sees the new order or removals.
 */
class RearrangeAdapter(
    var folderList: ArrayList<FolderItem>,
    var startDragListener: OnStartDragListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EditItemTouchHelperCallback.Listener {

    override fun getItemCount(): Int {
        return folderList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewholder = holder as Viewholder
          viewholder.binding.mfolderName.run {
             text = folderList[position]?.showName
        }

        // An icon resource that fails to load is logged through AppLogger instead of aborting the
        // bind, so the row still shows its name.
        try {
       folderList[position]?.let {
          viewholder.binding.mfolderIcon.run {
              setImageResource(it.folderIcon)
          }
        }
        } catch (e: Exception) {AppLogger.getInstance().logException(e)  }

        // Only ACTION_DOWN starts the drag, so a drag begins as soon as the handle is touched.
        viewholder.binding.dragIcon.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
            {
                startDragListener.onStartDrag(holder)
            }

            // Always consume the touch on the drag handle
            true
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding = RearrangeAdapterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Viewholder(binding)
    }

    inner class Viewholder(val binding: RearrangeAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Removes the row, then reports both the single removal and a full data change, which rebinds
     * every visible row.
     */
    fun onItemDismiss(position: Int) {
        folderList.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        startDragListener.onItemDragged()

        // Moves only when both positions are below the list size; otherwise neither the list nor
        // the view changes.
        if (fromPosition < folderList.size && toPosition < folderList.size) {
            // Adjacent swaps carry the item one step at a time: moving 1 to 3 swaps (1,2) then
            // (2,3), so it lands at 3 and the items at 2 and 3 move up to 1 and 2.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(folderList, i, i + 1)
                }
            } else {
                // Moving upward mirrors this: 3 to 1 swaps (3,2) then (2,1).
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(folderList, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
        }

    }

    override fun onRowSelected(itemViewHolder: Viewholder) {
    }

    override fun onRowClear(itemViewHolder: Viewholder) {
    }
}
