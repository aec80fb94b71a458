/*
 * Shows a RecyclerView list of CleanItem rows, each with a title, a subtitle, a check icon and an
 * image loaded through Glide. Tapping a row flips that item's checked flag and reports the new
 * state and the item's size to the BeingDeletedListener. The tap also moves the running
 * selectedCount and tells the AllSelectedListener whether every row is now checked. The init
 * coroutine counts the items that start out checked on an IO thread and adds that count on the
 * main thread.
 */
package com.example.alterel

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.alterel.ItemSelectable as AllSelectedListener
import com.example.alterel.SelectionChangeListener as BeingDeletedListener
import com.bumptech.glide.Glide
import com.example.resources.ThemeUtils
import com.example.alterel.databinding.ItemChildCleanmasterBinding
import com.bumptech.glide.request.RequestOptions as ImageOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildAlterelAdapter(
    var activity: Activity?,
    var items: ArrayList<CleanItem>?,
    var allSelected: AllSelectedListener,
    var totalCount: Int,
    var onBeingDeleted: BeingDeletedListener,
    private var isSelectionMode: Boolean) :
    RecyclerView.Adapter<ChildAlterelAdapter.ItemViewHolder>() {

    /**
     * Checked-item tally: each tap adds or subtracts one, and the init coroutine adds the starting
     * count later, so it reaches the true total only after that coroutine runs.
     */
    var selectedCount = 0
    private val placeholder: Drawable? = activity?.let {
        ResourcesCompat.getDrawable(it.resources, R.drawable.app_icon_default, null)
    }
    /**
     * Which of these two option sets is used depends on isSelectionMode, not on whether the row's
     * item is checked.
     */
    private val selectedOptions = ImageOptions().placeholder(R.drawable.image_placeholder_selected) as ImageOptions
    private val unselectedOptions = ImageOptions().placeholder(R.drawable.image_placeholder) as ImageOptions

    private val selectedIcon = activity?.let {
        ResourcesCompat.getDrawable(it.resources, R.drawable.ic_checked, null)
    }
    private val unselectedIcon = activity?.let {
        ResourcesCompat.getDrawable(it.resources, R.drawable.ic_unchecked, null)
    }

    inner class ItemViewHolder(
        val binding: ItemChildCleanmasterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is attached once per holder, so the row's position is read when the click
         * happens rather than when the holder is bound.
         */
        init {
            binding.root.setOnClickListener { v ->
                onItemClick(this@ChildAlterelAdapter, this@ItemViewHolder, v)
            }
        }
    }

    private fun onItemClick(
        thiz: ChildAlterelAdapter,
        holder: ItemViewHolder,
        view: View
    ) {
        // A holder that is no longer tied to an adapter row has no position, so the click is
        // ignored.
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        thiz.items?.get(holder.absoluteAdapterPosition)?.setChecked(!thiz.items?.get(holder.absoluteAdapterPosition)!!.isChecked())
        val size = thiz.items?.get(holder.absoluteAdapterPosition)?.size()
        if (size != null) {
            // The listener is called only when the list and item exist, and it gets the
            // already-toggled state.
            thiz.onBeingDeleted.onSelectionChanged(thiz.items?.get(holder.absoluteAdapterPosition)?.isChecked()!!, size)
        }
        if (thiz.items?.get(holder.absoluteAdapterPosition)?.isChecked() == true) {
            thiz.selectedCount += 1
        } else {
            thiz.selectedCount += -1
        }
        if (thiz.items != null) {
            // For example, with 3 items and 2 checked, tapping the third makes the count 3, which
            // equals the size, so true is sent; tapping it again gives 2, so false is sent.
            if (thiz.selectedCount == thiz.items?.size) {
                thiz.allSelected.setItemChecked(true, thiz.totalCount)
            } else {
                thiz.allSelected.setItemChecked(false, thiz.totalCount)
            }
        }
        // The row is rebound so its check icon shows the toggled state.
        thiz.notifyItemChanged(holder.absoluteAdapterPosition)
    }

    init {
        // Count the initially checked items off the main thread, then refresh while the activity is still running
        CoroutineScope(Dispatchers.IO).launch {
            var initialCount = 0
            items?.forEach {
                if (it.isChecked()) initialCount += 1
            }
            // The count is added on the main thread rather than assigned, so taps counted before
            // this point are kept, and the refresh is skipped once the activity has stopped
            // running.
            withContext(Dispatchers.Main) {
                selectedCount += initialCount
                if (ThemeUtils.isActivityRunning(activity)) {
                    kotlin.runCatching {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return items?.size ?: 0
    }

    private fun bindItem(
        holder: ItemViewHolder,
        position: Int
    ) {
        val data = items?.get(position)

        holder.binding.titleText.text = data?.title()
        holder.binding.subtitleText.text = data?.subtitle()

        if (data?.isChecked() == true) {
            holder.binding.checkIcon.setImageDrawable(selectedIcon)
        } else {
            holder.binding.checkIcon.setImageDrawable(unselectedIcon)
        }

        // The image is loaded only while an activity is available, and the Glide request loads the
        // placeholder drawable itself.
        activity?.let { activity ->
            val imageOptions = if (isSelectionMode) selectedOptions else unselectedOptions
            imageOptions?.let { opts ->
                Glide.with(activity)
                    .load(placeholder)
                    .apply(opts)
                    .into(holder.binding.appIcon)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The RecyclerView attaches the row itself, so it is not attached to the parent here.
        val binding = ItemChildCleanmasterBinding.inflate(inflater, parent, false)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }
}
