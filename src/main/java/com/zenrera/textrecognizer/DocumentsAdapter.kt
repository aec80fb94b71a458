/*
 * Displays a list that mixes date headers with recognized-text documents, choosing one of two row
 * layouts from each item's ListItem subtype. Selection lives in each Document's mutable isSelected
 * flag, not in the adapter, so toggling a row redraws it and passes the whole list to onUpdate. A
 * long press always toggles selection. A plain tap toggles only in multi-select mode and otherwise
 * opens the document through the listener. deleteItems removes selected documents from the
 * database on a background thread.
 */
package com.zenrera.textrecognizer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenrera.textrecognizer.database.DatabaseProvider
import com.zenrera.textrecognizer.databinding.ItemDateHeaderTrBinding
import com.zenrera.textrecognizer.databinding.ItemDocumentTrBinding

class DocumentsAdapter(
    private var items: List<ListItem>,
    val listener: OnTextRecListener,
    val onLongClickListener: View.OnLongClickListener,
    val onUpdate: (List<ListItem>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Decides what a plain tap does; only the setters below change it, never the long-press
     * handler.
     */
    private var isMultiSelect = false

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DOC = 1
    }

    /**
     * The when covers both ListItem subtypes, so onCreateViewHolder only has to tell these two
     * codes apart.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListItem.DateHeader -> TYPE_HEADER
            is ListItem.Document -> TYPE_DOC
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            val binding = ItemDateHeaderTrBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemDocumentTrBinding.inflate(inflater, parent, false)
            DocumentViewHolder(binding)
        }
    }

    /**
     * Replaces the list wholesale and redraws every row, since no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(listOf: List<ListItem>) {
        items = listOf
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.DateHeader -> (holder as HeaderViewHolder).bind(item)
            is ListItem.Document -> {
                (holder as DocumentViewHolder).bind(item)
                // Listeners are reattached on every bind so they capture the item now shown in
                // this recycled holder. adapterPosition is read at click time, so the refreshed
                // row is correct even if the list has shifted.
                holder.itemView.setOnLongClickListener {
                    onLongClickListener.onLongClick(it)
                    item.isSelected = !item.isSelected
                    notifyItemChanged(holder.adapterPosition)
                    onUpdate(items)
                    // Returning true reports the long press as consumed.
                    true
                }
                holder.itemView.setOnClickListener {
                    if (isMultiSelect) {
                        item.isSelected = !item.isSelected
                        notifyItemChanged(holder.adapterPosition)
                        onUpdate(items)
                    } else {
                        // Outside multi-select, a tap passes the document's text and the item
                        // itself, with false as the third argument.
                        listener.onExtractSuccess(item.content, item, false)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class HeaderViewHolder(private val binding: ItemDateHeaderTrBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem.DateHeader) {
            binding.dateText.text = item.date
        }
    }

    inner class DocumentViewHolder(private val binding: ItemDocumentTrBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem.Document) {
            binding.descText.text = item.content
            binding.fileText.text = item.fileName
            binding.timeText.text = item.time

            // The text background becomes a blue outline for selected rows and a plain outline
            // otherwise, so this is the only selection marker.
            if (item.isSelected) {
                binding.descText.setBackgroundResource(R.drawable.text_round_storke_blue)
            } else {
                binding.descText.setBackgroundResource(R.drawable.text_round_storke)
            }

        }
    }

    /**
     * Clears the flag on every document and redraws all rows, but leaves isMultiSelect as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectedCancel() {
        items.forEach { listItem ->
            when (listItem) {
                is ListItem.DateHeader -> {}
                is ListItem.Document -> listItem.isSelected = false
            }
        }
        notifyDataSetChanged()
    }

    fun isMultiSelect(): Boolean {
        return isMultiSelect
    }

    fun setMultiSelect(isMultiSelect: Boolean) {
        this.isMultiSelect = isMultiSelect
    }

    fun setMultiSelected(value: Boolean) {
        isMultiSelect = value
    }

    /**
     * Deletes each selected document by id on the IO dispatcher, wrapping every deletion in
     * runCatching so one failure doesn't stop the rest. The adapter's own list and rows are left
     * unchanged.
     */
    fun deleteItems(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            items.forEach {
                runCatching {
                    if (it is ListItem.Document) {
                        if (it.isSelected) {
                            DatabaseProvider.getDatabase(context = context).textDataRecDao()
                                .deleteById(it.id)
                        }
                    }
                }
            }
        }
    }


}
