/*
 * Shows the filter choices as rows of thumbnail and name and keeps one row selected. A tap goes
 * through select, which rebinds the old and new rows so the highlight moves, then passes the
 * item's GPU filter or chain to the listener. updateItems replaces the whole list and keeps the
 * selection index in bounds.
 */
package filterpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filters.FilterChain
import com.torvefen.docskanner.R
import gpufilters.GpuFilter

/**
 * The strip of filters under a page; a tap selects the filter and hands it to the listener.
 */
open class FilterAdapter(
    private val context: Context?,
    items: List<FilterItem>,
    private val listener: FilterSelectionListener?
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * A screen that applies filters. A bitmap-chain filter arrives through [applyFilter], a GPU
     * filter through [applyFilterToPage]; a screen may instead override [onFilterSelected] and
     * [applyBitmapAsync], which the first two call by default.
     */
    interface FilterSelectionListener {
        /**
         * Each default forwards to the matching method a screen may override, so overriding either
         * the entry point or its target is enough.
         */
        fun applyFilter(chain: FilterChain?) = onFilterSelected(chain)
        fun applyFilterToPage(gpuFilter: GpuFilter?) = applyBitmapAsync(gpuFilter)
        fun onFilterSelected(filter: FilterChain?) {}
        fun applyBitmapAsync(filter: GpuFilter?) {}
    }

    /**
     * Copied into a list of its own, so updateItems can clear and refill it.
     */
    private val items = ArrayList(items)
    private var selectedPosition = 0

    val selectedFilterName: String? get() = items.getOrNull(selectedPosition)?.name

    fun updateItems(newItems: List<FilterItem>) {
        items.clear()
        items.addAll(newItems)
        // Clamps to the last index: selected 5 with 3 new items becomes 2, and an empty list gives
        // 0.
        selectedPosition = selectedPosition.coerceAtMost((items.size - 1).coerceAtLeast(0))
        notifyDataSetChanged()
    }

    fun select(position: Int) {
        val item = items.getOrNull(position) ?: return
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
        // An item with a GPU filter goes that way even if it also has a chain.
        if (item.gpuFilter != null) listener?.applyFilterToPage(item.gpuFilter) else listener?.applyFilter(item.chain)
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.filter_thumbnail)
        val name: TextView = view.findViewById(R.id.filter_name)

        init {
            // A row being removed or rebound reports NO_POSITION, and its tap is ignored.
            view.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(::select) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.docs_filter_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        if (item.thumbnail != null) holder.thumbnail.setImageBitmap(item.thumbnail) else holder.thumbnail.setImageDrawable(null)
        holder.itemView.isSelected = position == selectedPosition
    }
}
