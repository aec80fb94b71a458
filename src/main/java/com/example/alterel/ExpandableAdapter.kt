/*
 * Shows a two-level RecyclerView list in which a parent row expands to insert its child rows
 * directly below it and collapses to remove them again. All rows live in the one mutable
 * visibleItems list, so each expand, collapse or update edits that list first and then sends the
 * matching range notification. Selection is kept on the rows and mirrored into selectedItem by
 * path, which lets children rebuilt on expand or update keep their checked state. Each change of a
 * child's selection is reported through onBeingDeleted with that child's size, and a parent's
 * allSelected flag is rechecked whenever a visible child is toggled.
 */
package com.example.alterel

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.alterel.AlterelItems
import com.example.alterel.ExpandableItem as RowItem
import com.bumptech.glide.Glide
import com.example.resources.withMainContext
import com.example.alterel.databinding.ChildItemBinding
import com.example.alterel.databinding.ParentItemBinding
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * visibleItems and selectedItem are the caller's own list and map, so the caller and this adapter
 * share the same rows and the same selection entries.
 */
class ExpandableAdapter(val visibleItems: MutableList<RowItem>, private val lifecycleCoroutineScope: LifecycleCoroutineScope, var onBeingDeleted: SelectionChangeListener, val selectedItem: HashMap<String, RowItem.ChildItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Parent rows report view type 1 and child rows report 2. onCreateViewHolder inflates the
     * parent layout only for 1 and uses the child layout for any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return when(visibleItems[position]) {
            is RowItem.ParentItem -> 1
            is RowItem.ChildItem -> 2
        }
    }

    /**
     * Placeholder options used by bindChildItem: this one for directories, the next one for all
     * other entries.
     */
    private var sixteenDpRequest: ImageRequestOptions? = ImageRequestOptions().placeholder(R.drawable.placeholder_directory) as ImageRequestOptions
    private var sevenTeenDpRequest: ImageRequestOptions? = ImageRequestOptions().placeholder(R.drawable.placeholder_file) as ImageRequestOptions

    /**
     * Fills a child row from its item and installs a click handler. The handler flips the
     * selection, stores the item in selectedItem under its path, reports the new state with the
     * size, rebinds the row and then rechecks the parent's all-selected flag.
     */
    private fun bindChildItem(holder: ChildViewHolder, item: RowItem.ChildItem) {
        holder.binding.tvName.text = item.name
        holder.binding.tvSize.text = item.sizeInFormat

        if(item.isSelected) holder.binding.ivSelect.setImageResource(R.drawable.ic_checkbox_checked)
        else holder.binding.ivSelect.setImageResource(R.drawable.ic_checkbox_unchecked)

        // Only the placeholder differs between directories and files; the loaded drawable is the
        // same for both.
        val imageRequest = if(item.isDirectory) sixteenDpRequest else sevenTeenDpRequest
        if (imageRequest != null) {
            Glide.with(holder.itemView.context)
                .load(R.drawable.ic_child_item)
                .apply(imageRequest)
                .into(holder.binding.ivIcon)
        }

        // selectedItem keeps the entry even after a deselect, so later lookups by path find
        // isSelected false rather than a missing key. runCatching drops any exception thrown
        // inside the handler.
        holder.itemView.setOnClickListener {
            runCatching {
                item.isSelected = !item.isSelected
                selectedItem[item.path] = item
                onBeingDeleted.onSelectionChanged(item.isSelected, item.size)
                notifyItemChanged(holder.bindingAdapterPosition)
                childItemSelected(item)
            }
        }
    }

    private fun bindParent(holder: ParentViewHolder, item: RowItem.ParentItem, position: Int) {

        holder.binding.tvTitle.text = item.title
        // The size text is set inside a coroutine on the lifecycle scope, so it may appear after
        // the title, checkbox, count and indicators, which are all set synchronously.
        lifecycleCoroutineScope.launch {
            val sizeStr = withMainContext {
                Formatter.formatFileSize(holder.itemView.context, item.size)
            }

            // A zero size shows the no-junk text instead of the size.
            if (item.size == 0L) {
                holder.binding.tvSize.text = holder.itemView.context?.getString(com.example.resources.R.string.no_junk) ?: "No junk"
            } else {
                holder.binding.tvSize.text = sizeStr
            }
        }

        if(item.allSelected) holder.binding.ivSelect.setImageResource(R.drawable.ic_parent_checked)
        else holder.binding.ivSelect.setImageResource(R.drawable.ic_parent_unchecked)

        // The count is the size of the parent's full children list, whether or not the parent is
        // expanded; for example, 4 children give "4 " followed by the items string.
        holder.binding.tvCount.text = "${item.children.size} ${holder.binding.root.context.getString(com.example.resources.R.string.items)}"

        // Exactly one indicator is visible at a time: the expand indicator while collapsed, the
        // collapse indicator while expanded.
        if(item.expanded.not()) {
            holder.binding.expandIndicator.visibility = View.VISIBLE
            holder.binding.collapseIndicator.visibility = View.GONE
        } else {
            holder.binding.expandIndicator.visibility = View.GONE
            holder.binding.collapseIndicator.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener {
            // The bound position goes stale once rows above are inserted or removed
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            if (item.expanded) collapseParent(item, currentPosition)
            else expandParent(item, currentPosition)
        }

        holder.binding.ivSelect.setOnClickListener {
            // The position is read when the click happens and passed to toggleParentSelection.
            toggleParentSelection(holder.bindingAdapterPosition)
        }
    }

    /**
     * Runs on Dispatchers.Default and writes allSelected only when it differs from the result of
     * areAllChildrenSelected, so the parent row is redrawn only on a real change. For example,
     * selecting the last unchecked child of three flips the flag from false to true and rebinds
     * the parent.
     */
    private fun childItemSelected(item : RowItem.ChildItem) {

          lifecycleCoroutineScope.launch(Dispatchers.Default) {
            runCatching {
                val parentIndex = indexOfParent(item.parentId)
                // return@launch ends the coroutine when the parent is no longer in visibleItems.
                if (parentIndex == -1) return@launch

                val parent = visibleItems[parentIndex] as RowItem.ParentItem
                val allSelected = areAllChildrenSelected(parent.id)

                if (parent.allSelected != allSelected) {
                    parent.allSelected = allSelected
                    withMainContext {
                        runCatching { notifyItemChanged(parentIndex) }
                    }
                }
            }
        }
    }

    /**
     * Scans the run of ChildItem rows directly after the parent. It stops at the first row of
     * another type or of another parent, and returns false at the first unselected child. For
     * example, [P3, C3 selected, C3 unselected, P4] returns false at the third row. A collapsed
     * parent has no child rows after it, so it yields true.
     */
    private fun areAllChildrenSelected(parentId: Int) : Boolean {
        val parentIndex = visibleItems.indexOfFirst { it is RowItem.ParentItem && it.id == parentId }
        var index = parentIndex + 1

        // Children of a parent directly follow it in the list
        while (index in 0 ..< visibleItems.size && visibleItems[index] is RowItem.ChildItem) {
            if((visibleItems[index] as RowItem.ChildItem).parentId != parentId) break
            if((visibleItems[index] as RowItem.ChildItem).isSelected.not()) return false
            index++
        }
        return true
    }

    private fun collapseParent(item: RowItem.ParentItem, position: Int) {
        // Removes every consecutive ChildItem row after the parent. i never advances because
        // removeAt shifts the next row into the same slot. For example, a parent at 2 with three
        // children removes index 3 three times and then notifies a removal starting at 3 with
        // count 3.
        lifecycleCoroutineScope.launch {
            item.expanded = false

            var removedCount = 0
            var i = position + 1
            while (i < visibleItems.size && visibleItems[i] is RowItem.ChildItem) {
                visibleItems.removeAt(i)
                removedCount++
            }

            run {
                runCatching {
                    if (removedCount > 0) {
                        notifyItemRangeRemoved(position + 1, removedCount)
                    }
                    // The parent row is rebound afterwards so its indicators match expanded =
                    // false.
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides the cast, so the row at a position must match the view type
        // getItemViewType reported for it.
        if(holder is ParentViewHolder) {
            val item = visibleItems[position] as RowItem.ParentItem
            bindParent(holder, item, position)
        } else if(holder is ChildViewHolder) {
            val item = visibleItems[position] as RowItem.ChildItem
            bindChildItem(holder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == 1) {
            val view = inflater.inflate(R.layout.parent_item, parent, false)
            val binding = ParentItemBinding.bind(view)
            ParentViewHolder(binding)
        } else {
            val view = inflater.inflate(R.layout.child_item, parent, false)
            val binding = ChildItemBinding.bind(view)
            ChildViewHolder(binding)
        }
    }

    private fun expandParent(item: RowItem.ParentItem, position: Int) {
        // Builds new ChildItem rows from the parent's children and restores each isSelected from
        // selectedItem by path; a path with no entry comes back unselected. For example, a parent
        // at 5 with two children inserts them at 6 and 7 and notifies an insertion starting at 6
        // with count 2.
        lifecycleCoroutineScope.launch {
            runCatching {

                val newChildItems = item.children.map { child ->
                    val isSelected = selectedItem[child.path]?.isSelected
                    RowItem.ChildItem(
                        parentId = item.id,
                        name = child.name,
                        path = child.path,
                        sizeInFormat = child.sizeInFormat,
                        isSelected = isSelected == true,
                        isDirectory = child.isDirectory,
                        size = child.size
                    )
                }

                // The list is changed before the notifications are sent, so the inserted range
                // matches the list's new contents.
                visibleItems.addAll(position + 1, newChildItems)
                item.expanded = true

                run {
                    runCatching {
                        notifyItemRangeInserted(position + 1, newChildItems.size)
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    class ParentViewHolder(val binding: ParentItemBinding) : RecyclerView.ViewHolder(binding.root)
    class ChildViewHolder(val binding: ChildItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns -1 when no ParentItem with that id is in visibleItems.
     */
    private fun indexOfParent(parentId: Int): Int {
        return visibleItems.indexOfFirst { it is RowItem.ParentItem && it.id == parentId }
    }

    /**
     * Turns loaded data into a collapsed parent with its children. A child takes its selection
     * from selectedItem when its path is already there, otherwise from the data, and each built
     * child then replaces the selectedItem entry for its path. Every child takes isDirectory from
     * the parent data's isDir, and a null list gives no children.
     */
    private fun buildParentItem(data: AlterelItems, id: Int): RowItem.ParentItem {
        val children = data.list?.map {
            val selected = selectedItem[it.path]?.isSelected ?: it.isSelected
            RowItem.ChildItem(
                parentId = id,
                name = it.name,
                path = it.path,
                sizeInFormat = it.sizeInFormat,
                isSelected = selected,
                size = it.size,
                isDirectory = data.isDir
            ).also {child ->
                selectedItem[child.path] = child
            }
        } ?: emptyList()

        return RowItem.ParentItem(
            id = id,
            title = data.name,
            size = data.size,
            expanded = false,
            allSelected = data.allSelected,
            children = children
        )
    }

    /**
     * Flips the parent's allSelected and sets every child to the new value. Selecting reports true
     * only for children that were not already selected, while clearing reports false for every
     * child. For example, selecting a group of three with one already checked reports true twice.
     */
    private fun toggleParentSelection(position: Int) {
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            runCatching {
                val parentItem = visibleItems[position] as RowItem.ParentItem
                parentItem.allSelected = !parentItem.allSelected

                // When expanded, it walks the visible child rows after the parent and rebinds each
                // one. When collapsed, it updates the stored children list instead.
                if (parentItem.expanded) {
                    var index = position + 1
                    while (index < visibleItems.size) {
                        val child = visibleItems[index]
                        if (child is RowItem.ChildItem && child.parentId == parentItem.id) {
                            withMainContext {
                                if(child.isSelected.not() && parentItem.allSelected) onBeingDeleted.onSelectionChanged(true, child.size)
                                if(parentItem.allSelected.not()) onBeingDeleted.onSelectionChanged(false, child.size)
                            }

                            child.isSelected = parentItem.allSelected
                            selectedItem[child.path] = child

                            withMainContext {
                                runCatching {
                                    notifyItemChanged(index)
                                }
                            }
                        } else break
                        index++
                    }
                } else {
                    for (child in parentItem.children) {
                        // The earlier state is read from selectedItem first because expandParent
                        // builds new row objects, so clicks made while expanded may be recorded
                        // only there.
                        val wasSelected = selectedItem[child.path]?.isSelected ?: child.isSelected
                        withMainContext {
                            if(wasSelected.not() && parentItem.allSelected) onBeingDeleted.onSelectionChanged(true, child.size)
                            if(parentItem.allSelected.not()) onBeingDeleted.onSelectionChanged(false, child.size)
                        }
                        child.isSelected = parentItem.allSelected
                        selectedItem[child.path] = child
                    }
                }
                withMainContext {
                    runCatching {
                        // The parent row is rebound last so its checkbox shows the new allSelected
                        // value.
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    fun updateParent(id: Int, newData: AlterelItems) {
        // Replaces the parent with this id by one built from newData and keeps its expanded state.
        // It removes that parent's current child rows, overwrites and rebinds the parent slot, and
        // reinserts the new children if the parent was expanded. It does nothing when the id is
        // not in visibleItems.
        lifecycleCoroutineScope.launch {
            runCatching {
                val index = visibleItems.indexOfFirst { it is RowItem.ParentItem && it.id == id }
                if (index == -1) return@launch

                val oldItem = visibleItems[index] as RowItem.ParentItem
                val wasExpanded = oldItem.expanded

                // Remove the parent's current children
                var childCount = 0
                var i = index + 1
                // Unlike collapseParent, this loop also stops at the first child row that belongs
                // to another parent.
                while (i < visibleItems.size && visibleItems[i] is RowItem.ChildItem && (visibleItems[i] as RowItem.ChildItem).parentId == id) {
                    visibleItems.removeAt(i)
                    childCount++
                }

                run {
                    runCatching {
                        if (childCount > 0) notifyItemRangeRemoved(index + 1, childCount)
                    }
                 }

                // Update parent data
                val updatedParent = buildParentItem(newData, id).copy(expanded = wasExpanded)
                visibleItems[index] = updatedParent

                run {
                    runCatching { notifyItemChanged(index) }

                }

                // Add new children if expanded
                if (wasExpanded) {
                    // The rows inserted here are the same objects held in updatedParent.children
                    // and in selectedItem, so a later toggle on one of these rows shows up in all
                    // three.
                    val newChildren = updatedParent.children
                    if (newChildren.isNotEmpty()) {
                        visibleItems.addAll(index + 1, newChildren)
                        run {
                            runCatching { notifyItemRangeInserted(index + 1, newChildren.size) }
                        }
                    }
                }
            }
        }
    }

    companion object
}
