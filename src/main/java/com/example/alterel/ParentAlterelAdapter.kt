/*
 * Shows cleanup groups as rows, each with a selection icon, a size label, a child count and a
 * nested child list. Tapping the icon flips the group's selection, copies it to every child, sums
 * the child sizes and reports both to the listener on the main thread. One adapter-wide
 * allSelected flag decides whether rows show their child list, and the toggle and clear buttons
 * change it. Sizes are formatted on a background dispatcher, and a view tag drops results that
 * arrive after the holder was rebound. Each bind builds a new ChildAlterelAdapter, and all rows
 * share one view pool.
 */
package com.example.alterel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.ThemeUtils
import com.example.alterel.databinding.ItemParentCleanmasterBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.example.alterel.SelectionChangeListener as OnBeingDeleted

class ParentAlterelAdapter(
    var mContext: ComponentActivity?,
    var items: ArrayList<CleanGroup>?,
    var onBeingDeleted: OnBeingDeleted,
) : RecyclerView.Adapter<ParentAlterelAdapter.ViewHolder>(), ItemSelectable {
    /**
     * Holds only the child adapter from the most recent bind; earlier ones stay attached to their
     * own rows.
     */
    private var childAdapter: ChildAlterelAdapter? = null
    /**
     * Adapter-wide: when true, every row bound afterwards shows its child list and clear button
     * instead of the toggle button.
     */
    var allSelected = false
    /**
     * Reset on each icon tap, then filled with the sum of that group's child sizes.
     */
    var totalSize: Long = 0
    /**
     * Shared by every nested child list so child views can be reused across parent rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Called through ItemSelectable by child adapters; it sets only the group flag and rebinds
     * that row, leaving the children unchanged.
     */
    override fun setItemChecked(isChecked: Boolean, position: Int) {
        items?.get(position)?.isSelected = isChecked
        notifyItemChanged(position)
    }

    inner class ViewHolder(val binding: ItemParentCleanmasterBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.iconView.setOnClickListener {
                mContext?.lifecycleScope?.launch {
                    // Ends the coroutine when the holder has no position (-1) or the list is null,
                    // because getOrNull returns null.
                    val b = items?.getOrNull(absoluteAdapterPosition)?.isSelected ?: return@launch
                    items?.get(absoluteAdapterPosition)?.isSelected = b?.not() == true
                    items?.get(absoluteAdapterPosition)?.children?.let {children->
                        totalSize = 0
                        // Children take the group's new state, and totalSize counts every child
                        // whether the group was selected or deselected.
                        for (child in children) {
                            child.isSelected = items?.get(absoluteAdapterPosition)?.isSelected!!
                            totalSize += child.size
                        }
                        withContext(Dispatchers.Main) {
                            // The listener is skipped once the activity is no longer a valid
                            // context.
                            if (ThemeUtils.isValidContext(mContext)) {
                                onBeingDeleted.onSelectionChanged(items?.get(absoluteAdapterPosition)?.isSelected!!,totalSize)
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        if (ThemeUtils.isValidContext(mContext)) notifyItemChanged(absoluteAdapterPosition)
                    }
                }
            }
            // A tap on the row runs the toggle button's handler.
            binding.root.setOnClickListener {
                binding.toggleAllView.performClick()
            }

            binding.toggleAllView.setOnClickListener {
                // Flips the shared flag but rebinds only this row; other rows pick up the new
                // value when they are next bound.
                allSelected = !allSelected
                notifyItemChanged(adapterPosition)
            }

            binding.clearView.setOnClickListener {
                allSelected = false
                notifyItemChanged(adapterPosition)
            }
        }
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        holder.binding.titleText.text = items?.get(position)?.name
        val group = items?.get(position)
        // The tag records which group this holder shows, so the check before setting the text can
        // drop a size computed for an earlier bind.
        holder.binding.sizeText.tag = group
        mContext?.lifecycleScope?.launch {
            val size = group?.let {
                formatSize(
                    it.size,
                    2
                )
            }
            if (holder.binding.sizeText.tag !== group) return@launch
            // Sizes of zero or below come back as "0.00 B", and tiny byte counts such as 0.004
            // format as "0.00 bytes"; both show the no-junk text.
            if (size?.startsWith("0.00") == true) {
                holder.binding.sizeText.text =
                    mContext?.getString(com.example.resources.R.string.no_junk) ?: "No junk"
            } else {
                holder.binding.sizeText.text = size
            }
        }
        holder.binding.countText.text =
            holder.binding.root.context.getString(
                com.example.resources.R.string.item_count,
                (items?.get(position)?.children?.size ?: 0).toString()
            )
        // Index 0 is the unchecked icon and index 1 the checked one, chosen by typex.
        val types2 = intArrayOf(R.drawable.ic_unchecked, R.drawable.ic_checked)
        val typex = if (items?.get(position)?.isSelected == true) 1 else 0
        holder.binding.iconView.setImageDrawable(
            mContext?.let {
                ResourcesCompat.getDrawable(
                    it.resources,
                    types2[typex], null
                )
            }
        )
        if (!allSelected) {
            holder.binding.childList.visibility = View.GONE
            holder.binding.toggleAllView.visibility = View.VISIBLE
            holder.binding.clearView.visibility = View.GONE
        } else {
            holder.binding.childList.visibility = View.VISIBLE
            holder.binding.toggleAllView.visibility = View.GONE
            holder.binding.clearView.visibility = View.VISIBLE
        }
        // emptyText shows until the group has children or has been scanned.
        holder.binding.emptyText.visibility = View.VISIBLE
        holder.binding.sizeText.visibility = View.GONE
        if (items?.get(position)?.children?.isNotEmpty() == true) {
            holder.binding.emptyText.visibility = View.GONE
            holder.binding.sizeText.visibility = View.VISIBLE
        }
        // A scanned group shows its size label even with no children.
        if (items?.get(position)?.isScanned == true) {
            holder.binding.emptyText.visibility = View.GONE
            holder.binding.sizeText.visibility = View.VISIBLE
        }

        // Passing this lets the child adapter call setItemChecked at the holder's position.
        childAdapter = ChildAlterelAdapter(
            mContext,
            items?.get(position)?.children,
            this,
            holder.adapterPosition,
            onBeingDeleted,
            items?.get(position)?.isExpanded == true
        )
        holder.binding.childList.setRecycledViewPool(recycledViewPool)
        holder.binding.childList.adapter = childAdapter
    }

    /**
     * Divides by 1024 until the value is under 1024; for example, 1536 becomes 1.5 with unit index
     * 1, giving "1.50 KB".
     */
    suspend fun formatSize(size: Double, decimalDegits: Int): String {
        return withContext(Dispatchers.Default) {
            var s = size
            if (s <= 0) return@withContext "0.00 B"
            val units = arrayOf("bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
            var unitIndex = 0
            while (unitIndex < units.size && s >= 1024) {
                s /= 1024
                unitIndex++
            }
            "%.${decimalDegits}f".format(s) + " " + units[unitIndex]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemParentCleanmasterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }


}
