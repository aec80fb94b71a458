/*
 * Keeps the selection as a set of keys instead of positions, and finds the rows again through
 * getItemKeyPosition whenever they must be redrawn. toggleItemSelection, selectAll and
 * clearSelection all end in selectionChanged. That method starts the action mode on the first
 * selection, updates its title and finishes it when the set empties. Finishing the mode, whether
 * from there or by the user, runs onDestroyActionMode. That clears the set, redraws the affected
 * rows and reports a count of zero.
 */
package com.simplemobiletools.commons.adapters

import android.app.Activity
import android.content.res.Resources
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the file lists: tracks selected items by a string key (usually the path) and runs an
 * action mode while anything is selected. Subclasses say how many items can be selected, how a
 * position maps to its key and back, and what the action mode menu does.
 *
 * [onSelectionChanged] is told the selected count after every change; [onActionModeFinished] runs
 * when the action mode closes. With [singleSelection], selecting an item clears the others. With
 * [selectOnLongClick], a long press on an item starts the selection.
 */
abstract class MyRecyclerViewAdapter(
    val activity: Activity,
    val recyclerView: RecyclerView?,
    val itemClick: (Any, Int) -> Unit,
    private val onSelectionChanged: ((Int) -> Unit)?,
    private val onActionModeFinished: (() -> Unit)?,
    val singleSelection: Boolean,
    val selectOnLongClick: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val resources: Resources = activity.resources
    /**
     * LinkedHashSet keeps the order of selection and ignores a key that is added twice.
     */
    val selectedKeys = LinkedHashSet<String>()
    /**
     * Set only by the action mode callback. It is non-null while the mode is shown.
     */
    var actMode: ActionMode? = null
        private set

    abstract fun getActionMenuId(): Int

    abstract fun prepareActionMode(menu: Menu)

    abstract fun actionItemPressed(id: Int)

    abstract fun onActionModeCreated()

    abstract fun onActionModeDestroyed()

    abstract fun getSelectableItemCount(): Int

    abstract fun getItemSelectionKey(position: Int): String?

    abstract fun getItemKeyPosition(key: String): Int

    abstract fun mLongClick()

    abstract fun checkIsAllSelected()

    abstract fun checkIsZipFile(position: Int): Boolean?

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            actMode = mode
            // A menu id of 0 means no menu is inflated.
            if (getActionMenuId() != 0) mode.menuInflater.inflate(getActionMenuId(), menu)
            onActionModeCreated()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            prepareActionMode(menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            actionItemPressed(item.itemId)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actMode = null
            // Positions are looked up before the set is cleared, because afterwards there are no
            // keys to map back to rows.
            val positions = getSelectedItemPositions()
            selectedKeys.clear()
            positions.forEach { notifyItemChanged(it) }
            onSelectionChanged?.invoke(0)
            checkIsAllSelected()
            onActionModeDestroyed()
            onActionModeFinished?.invoke()
        }
    }

    /**
     * Marks the row as selected or not; call it at the end of onBindViewHolder.
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Falls back to layoutPosition when the binding position is NO_POSITION. A position
        // outside the item range counts as not selected.
        val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: holder.layoutPosition
        val key = if (position in 0 until itemCount) getItemSelectionKey(position) else null
        // The activated state is what shows a row as selected.
        holder.itemView.isActivated = key != null && selectedKeys.contains(key)
        if (selectOnLongClick) {
            holder.itemView.setOnLongClickListener {
                // The position is read when the press happens, not at bind time, so a row that
                // moved since binding still selects the right item. A press on a holder with no
                // position is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    toggleItemSelection(true, pos)
                    mLongClick()
                }
                // Returning true consumes the long press.
                true
            }
        }
    }

    /**
     * A row without a key is never selected.
     */
    fun isItemSelected(position: Int): Boolean = getItemSelectionKey(position)?.let { selectedKeys.contains(it) } == true

    fun toggleItemSelection(select: Boolean, position: Int) {
        val key = getItemSelectionKey(position) ?: return
        // Nothing happens when the item is already in the requested state, so no redraw or
        // callback fires.
        if (select == selectedKeys.contains(key)) return
        if (select) {
            // In single selection, the previously selected rows are cleared and redrawn before the
            // new key is added.
            if (singleSelection) {
                val previous = getSelectedItemPositions()
                selectedKeys.clear()
                previous.forEach { notifyItemChanged(it) }
            }
            selectedKeys.add(key)
        } else {
            selectedKeys.remove(key)
        }
        notifyItemChanged(position)
        selectionChanged()
    }

    fun selectAll() {
        // Rows whose key is null are skipped.
        for (position in 0 until itemCount) {
            getItemSelectionKey(position)?.let { selectedKeys.add(it) }
        }
        // Any row may have changed, so the whole list is redrawn.
        notifyDataSetChanged()
        selectionChanged()
    }

    fun clearSelection() {
        if (selectedKeys.isEmpty()) return
        val positions = getSelectedItemPositions()
        selectedKeys.clear()
        positions.forEach { notifyItemChanged(it) }
        selectionChanged()
    }

    fun getSelectedItemPositions(): List<Int> =
        selectedKeys.map { getItemKeyPosition(it) }.filter { it >= 0 }.sorted()

    fun finishActMode() {
        actMode?.finish()
    }

    private fun selectionChanged() {
        val count = selectedKeys.size
        // The first selection opens the action mode.
        if (count > 0 && actMode == null) {
            activity.startActionMode(actionModeCallback)
        }
        actMode?.let { mode ->
            if (count == 0) {
                mode.finish()
            } else {
                // For example, "3 / 10": the selected count over getSelectableItemCount.
                mode.title = "$count / ${getSelectableItemCount()}"
                // invalidate runs onPrepareActionMode again, so the menu can follow the new
                // selection.
                mode.invalidate()
            }
        }
        onSelectionChanged?.invoke(count)
        checkIsAllSelected()
    }
}
