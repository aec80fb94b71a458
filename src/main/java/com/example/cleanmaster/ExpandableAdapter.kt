package com.example.cleanmaster

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.cleanresult.ExpandableGroup
import app.cleanresult.SizeChangeListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.cleanmaster.databinding.ItemChildBinding
import com.example.cleanmaster.databinding.ItemParentBinding
import com.example.resources.withIoContext
import com.example.resources.withMainContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * visibleItems is the flat list the adapter shows: each parent, then its children while expanded.
 * The list and selectedItem are both changed in place, so whatever holds them sees every change.
 */
class ExpandableAdapter(
    private val visibleItems: MutableList<RowItem>,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private var onBeingDeleted: SizeChangeListener,
    private val selectedItem: HashMap<String, RowItem.ChildItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedOptions: RequestOptions? =
        RequestOptions().placeholder(R.drawable.selected_placeholder)
    private var unselectedOptions: RequestOptions? =
        RequestOptions().placeholder(R.drawable.unselected_placeholder)

    override fun getItemCount() = visibleItems.size


    override fun getItemViewType(position: Int): Int {
        return when (visibleItems[position]) {
            is RowItem.ParentItem -> TYPE_PARENT
            is RowItem.ChildItem -> TYPE_CHILD
        }
    }

    class ParentViewHolder(val binding: ItemParentBinding) : RecyclerView.ViewHolder(binding.root)
    class ChildViewHolder(val binding: ItemChildBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is ParentViewHolder -> {
                // The cast holds because the holder type was chosen from this same row in
                // getItemViewType.
                val parent = visibleItems[position] as RowItem.ParentItem
                bindParent(holder, parent, position)
            }

            is ChildViewHolder -> {
                val child = visibleItems[position] as RowItem.ChildItem
                bindChild(holder, child)

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_PARENT gets a child holder.
        return when (viewType) {
            TYPE_PARENT -> ParentViewHolder(
                ItemParentBinding.bind(
                    inflater.inflate(
                        R.layout.item_parent,
                        parent,
                        false
                    )
                )
            )

            else -> ChildViewHolder(
                ItemChildBinding.bind(
                    inflater.inflate(
                        R.layout.item_child,
                        parent,
                        false
                    )
                )
            )
        }
    }

    /**
     * Collapses the specified parent group and removes its child items from the visible list.
     *
     * This function runs on the main thread of [lifecycleCoroutineScope]. The parent item at the
     * given [position] is marked as collapsed, all of its subsequent child items are removed,
     * and the UI is notified of the data changes.
     */
    private fun collapseParent(
        parent: RowItem.ParentItem,
        position: Int
    ) {
        lifecycleCoroutineScope.launch {
            // The flag is cleared before the rows are removed, so the parent redraw at position
            // shows the down arrow.
            parent.expanded = false
            var countToRemove = 0
            // The index stays fixed because removeAt shifts the next row into it. Any run of child
            // rows right after the parent is removed, up to the next parent row or the end of the
            // list.
            val i = position + 1
            while (i < visibleItems.size && visibleItems[i] is RowItem.ChildItem) {
                visibleItems.removeAt(i)
                countToRemove++
            }
            withMainContext {
                runCatching {
                    if (countToRemove > 0) {
                        notifyItemRangeRemoved(position + 1, countToRemove)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Expands the specified parent group and inserts its child items into the visible list.
     *
     * This function runs on a background thread using [Dispatchers.IO]. The parent item at the
     * given [position] is marked as expanded, its children are mapped to UI-ready [RowItem.ChildItem]
     * objects, and the UI is updated accordingly.
     */
    private fun expandParent(
        parent: RowItem.ParentItem,
        position: Int
    ) {
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            runCatching {
                // The flag is set before the rows are inserted, so the parent redraw at position
                // shows the up arrow.
                parent.expanded = true

                val allChildItems = parent.children.map { child ->
                    RowItem.ChildItem(
                        parentId = parent.id,
                        name = child.name,
                        path = child.path,
                        sizeInFormat = child.sizeInFormat,
                        selected = selectedItem[child.path]?.selected == true,
                        directory = child.directory,
                        size = child.size
                    )
                }
                // Children go straight after their parent. Collapsing, areAllChildrenSelected and
                // updateParent all assume a parent's visible children form one unbroken run right
                // after it.
                visibleItems.addAll(position + 1, allChildItems)

                withIoContext {
                    runCatching {
                        notifyItemRangeInserted(position + 1, allChildItems.size)
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Binds a parent group item to its corresponding [ParentViewHolder].
     *
     * This function sets the parent's title, size, item count, and check/expand icons.
     * It also listens for user clicks on the parent layout and the "check" button,
     * delegating handling to [onParentClicked] and [onParentCheckClicked].
     */
    private fun bindParent(
        holder: ParentViewHolder,
        group: RowItem.ParentItem,
        position: Int
    ) {
        holder.binding.tvTitle.text = group.title
        lifecycleCoroutineScope.launch {
            val textSize = withMainContext {
                Formatter.formatFileSize(holder.itemView.context, group.size.toLong())
            }
            if (textSize != null && group.size.toLong() == 0L) {
                val textValue =
                    holder.itemView.context?.getString(com.example.resources.R.string.no_junk) ?: "No junk"
                holder.binding.tvSize.text = textValue
            } else {
                holder.binding.tvSize.text = textSize
            }
        }
        if (group.allSelected) {
            holder.binding.ivCheck.setImageResource(R.drawable.arrow_expanded_checked)
        } else {
            holder.binding.ivCheck.setImageResource(R.drawable.arrow_collapsed_checked)
        }

        // The count is the group's full child list, so it is the same whether the group is
        // collapsed or expanded.
        holder.binding.tvItemCount.text =
            group.children.size.toString() + " " + holder.binding.root.context.getString(com.example.resources.R.string.items_count)


        if (!group.expanded) {
            holder.binding.ivArrowDown.visibility = View.VISIBLE
            holder.binding.ivArrowUp.visibility = View.GONE
        } else {
            holder.binding.ivArrowDown.visibility = View.GONE
            holder.binding.ivArrowUp.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener { view ->
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onParentClicked(
                    group,
                    currentPosition,
                    view
                )
            }
        }

        // The position is read when the click happens rather than when the row is bound.
        holder.binding.ivCheck.setOnClickListener { view ->
            onParentCheckClicked(
                holder,
                view
            )
        }
    }

    /**
     * Binds a child item to its corresponding [ChildViewHolder].
     *
     * Sets up the UI for a child item, including its name, size, selection state,
     * and icon based on whether it's a directory or file. It also handles user interaction
     * (selection/deselection) and triggers callbacks for size changes and parent state updates.
     */
    private fun bindChild(
        holder: ChildViewHolder,
        child: RowItem.ChildItem
    ) {
        holder.binding.tvName.text = child.name
        holder.binding.tvSize.text = child.sizeInFormat
        if (child.selected) {
            holder.binding.ivCheck.setImageResource(R.drawable.checkbox_checked)
        } else {
            holder.binding.ivCheck.setImageResource(R.drawable.checkbox_unchecked)
        }

        // Directories and files differ only in the placeholder option; the loaded drawable is the
        // same for both.
        val options = if (child.directory) selectedOptions else unselectedOptions
        options?.let {
            Glide.with(holder.itemView.context).load(R.drawable.image_placeholder)
                .apply(it).into(holder.binding.ivIcon)
        }

        holder.itemView.setOnClickListener {
            runCatching {
                // The order matters. Flip the state, record it by path, report the new state with
                // the size, redraw this row, and only then re-check the parent's all-selected
                // flag.
                child.selected = !child.selected
                selectedItem[child.path] = child
                onBeingDeleted.onSizeChanged(child.selected, child.size)
                notifyItemChanged(holder.bindingAdapterPosition)
                onChildSelected(child)
            }
        }
    }

    /**
     * Handles the selection of a child item within the expandable list.
     *
     * Updates the parent's selected state when it no longer matches whether all of its
     * children are selected. This function runs on a background thread.
     */
    private fun onChildSelected(child: RowItem.ChildItem) {
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            runCatching {
                val parentIndex = indexOfParent(child.parentId)
                if (parentIndex != -1) {
                    val parent = visibleItems[parentIndex] as RowItem.ParentItem
                    val allSelected = areAllChildrenSelected(parent.id)
                    // The parent row is redrawn only when its flag actually changes.
                    if (parent.allSelected != allSelected) {
                        parent.allSelected = allSelected
                        withIoContext {
                            runCatching {
                                notifyItemChanged(parentIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks if all child items under the specified parent ID are selected.
     *
     * Iterates through the visible children of the parent group and returns `false`
     * if any child is not selected. Returns `true` if all children are selected.
     */
    private fun areAllChildrenSelected(parentId: Int): Boolean {
        // If nothing follows the parent as its child, the result is true. A collapsed parent or
        // one with no children counts as all selected. For example, [P1, C(1, selected), C(1,
        // selected), P2] gives true.
        val startIndex = visibleItems.indexOfFirst { it is RowItem.ParentItem && it.id == parentId }
        for (i in startIndex + 1 until visibleItems.size) {
            val item = visibleItems[i]
            // The scan stops at the first row that is not a child of parentId, which relies on
            // children being contiguous.
            if (item !is RowItem.ChildItem || item.parentId != parentId) break
            if (!item.selected) return false
        }
        return true
    }

    /**
     * Finds the index of the parent item with the specified ID in the [visibleItems] list.
     *
     * Returns -1 if no parent item with the given ID is found.
     */
    private fun indexOfParent(parentId: Int): Int {
        return visibleItems.indexOfFirst { it is RowItem.ParentItem && it.id == parentId }
    }

    /**
     * Toggles the selection state of all child items under a given parent item.
     *
     * If the parent is expanded, its visible children are updated immediately.
     * Otherwise, the selection state is updated in the parent's internal list.
     * Also reports the size of each affected child to the callback.
     */
    private fun toggleParentSelection(position: Int) {
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            runCatching {
                val parent = visibleItems[position] as RowItem.ParentItem
                val newState = !parent.allSelected
                parent.allSelected = newState

                if (parent.expanded) {
                    var i = position + 1
                    // i advances only on a matching child, and the loop ends at the first row of
                    // another group.
                    while (i < visibleItems.size) {
                        val item = visibleItems[i]
                        if (item is RowItem.ChildItem && item.parentId == parent.id) {
                            withIoContext {
                                // When selecting, only children not already selected are reported,
                                // so sizes already counted are not added again.
                                if (!item.selected && parent.allSelected) {
                                    onBeingDeleted.onSizeChanged(true, item.size)
                                }
                                if (!parent.allSelected) {
                                    onBeingDeleted.onSizeChanged(false, item.size)
                                }
                            }
                            // Writing the child into selectedItem is what expandParent reads
                            // later, so the new state also shows after a collapse and re-expand.
                            item.selected = newState
                            selectedItem[item.path] = item
                            withIoContext {
                                runCatching {
                                    notifyItemChanged(i)
                                }
                            }
                            i++
                        } else break
                    }
                } else {
                    // A collapsed group has no visible rows to redraw, so only the parent's own
                    // children and selectedItem are updated.
                    for (child in parent.children) {
                        withIoContext {
                            if (!child.selected && parent.allSelected) {
                                onBeingDeleted.onSizeChanged(true, child.size)
                            }
                            if (!parent.allSelected) {
                                onBeingDeleted.onSizeChanged(false, child.size)
                            }
                        }
                        child.selected = newState
                        // The new state is kept in selectedItem so it appears on the next expand,
                        // which reads selection from this map.
                        selectedItem[child.path] = child
                    }
                }
                withIoContext {
                    runCatching {
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Handles parent selection toggle when the user clicks the selection checkbox.
     *
     * Toggles the selection state of all child items under the parent item
     * at the current position of the provided [holder].
     */
    private fun onParentCheckClicked(
        holder: ParentViewHolder,
        view: View
    ) {
        toggleParentSelection(holder.bindingAdapterPosition)
    }

    /**
     * Handles parent click events by toggling its expanded state.
     *
     * If the parent is currently expanded, it will be collapsed;
     * otherwise, it will be expanded.
     */
    private fun onParentClicked(
        group: RowItem.ParentItem,
        position: Int,
        view: View
    ) {
        if (group.expanded) {
            collapseParent(group, position)
        } else {
            expandParent(group, position)
        }
    }

    /**
     * Updates the contents of a specific parent item in the expandable list.
     *
     * This function removes any existing child items under the parent, replaces the parent
     * with a new [RowItem.ParentItem] built from the provided data, and re-adds its children
     * if it was previously expanded.
     */
    fun updateParent(parentId: Int, newData: ExpandableGroup) {
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            runCatching {
                // Find the index of the parent we're updating
                val parentIndex = visibleItems.indexOfFirst { it is RowItem.ParentItem && it.id == parentId }
                // An unknown parentId leaves the list untouched.
                if (parentIndex == -1) return@launch

                // Save the current expanded state
                val currentParent = visibleItems[parentIndex] as RowItem.ParentItem
                val wasExpanded = currentParent.expanded

                // Remove existing children
                var childCount = 0
                val startIndex = parentIndex + 1
                // startIndex never moves because each removal shifts the next row into it. Removal
                // stops at the first row that is not a child of parentId.
                while (startIndex < visibleItems.size && visibleItems[startIndex] is RowItem.ChildItem) {
                    val child = visibleItems[startIndex] as RowItem.ChildItem
                    if (child.parentId == parentId) {
                        visibleItems.removeAt(startIndex)
                        childCount++
                    } else break
                }

                withIoContext {
                    runCatching {
                        if (childCount > 0) {
                            notifyItemRangeRemoved(parentIndex + 1, childCount)
                        }
                    }
                }

                // Create and replace parent with complete RowItem
                val updatedParent = createParentItem(
                    group = newData,
                    parentid = parentId
                ).copy(
                    expanded = wasExpanded
                )
                visibleItems[parentIndex] = updatedParent

                withIoContext {
                    runCatching {
                        notifyItemChanged(parentIndex)
                    }
                }

                // Re-add children if expanded
                if (wasExpanded) {
                    // These are the same instances just stored in selectedItem, so toggling a
                    // re-added row also updates that map entry.
                    val allChildItems = updatedParent.children

                    if (allChildItems.isNotEmpty()) {
                        visibleItems.addAll(parentIndex + 1, allChildItems)
                        withIoContext {
                            runCatching {
                                notifyItemRangeInserted(parentIndex + 1, allChildItems.size)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts an [ExpandableGroup] into a [RowItem.ParentItem] with mapped [RowItem.ChildItem] entries.
     *
     * Each child is assigned the appropriate selected state based on user interaction history,
     * and stored in [selectedItem] with its path as the key.
     */
    private fun createParentItem(group: ExpandableGroup, parentid: Int): RowItem.ParentItem {
        val parentPath = group.path
        val parentSize = group.size
        val parentAllSelected = group.allSelected
        // A group with null files gets an empty child list.
        val children = group.files?.map { file ->
            val childItem = RowItem.ChildItem(
                parentId = parentid,
                name = file.name,
                path = file.path,
                sizeInFormat = file.sizeInFormat,
                selected = selectedItem[file.path]?.selected ?: file.selected,
                directory = group.directory,
                size = file.size
            )
            // Every child is registered here, even ones never touched, so later toggles and
            // expands find the same instance by path.
            selectedItem[childItem.path] = childItem
            childItem
        } ?: emptyList()

        return RowItem.ParentItem(
            id = parentid,
            title = parentPath,
            size = parentSize,
            expanded = false,
            allSelected = parentAllSelected,
            children = children
        )
    }

    /**
     * These only need to differ from each other. onCreateViewHolder treats every value but
     * TYPE_PARENT as a child.
     */
    companion object {
        private const val TYPE_PARENT = 1
        private const val TYPE_CHILD = 2
    }
}
