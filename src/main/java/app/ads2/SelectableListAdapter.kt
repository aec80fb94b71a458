/*
 * Shows a fixed list as single-choice radio rows in a RecyclerView. A tap on a row or on its radio
 * button goes through setSelectedPosition, which moves the selection and re-binds the old and new
 * rows. The tapped item is then passed to onItemClick. bindItem checks only the row whose position
 * equals selectedPosition.
 */
package app.ads2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import player.databinding.RadioItemBinding

class SelectableListAdapter(
    private val items: List<SelectableItem>,
    private var selectedPosition: Int,
    private val onItemClick: (SelectableItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returns null when selectedPosition lies outside the list, for example -1 or a value at or
     * past items.size.
     */
    fun getSelectedItem(): SelectableItem? =
        items.getOrNull(selectedPosition)

    inner class ItemViewHolder(val binding: RadioItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                // The holder reports NO_POSITION while it has no adapter position, and the tap is
                // ignored then.
                if (pos != RecyclerView.NO_POSITION) {
                    setSelectedPosition(pos)
                    onItemClick(items[pos])
                }
            }
            binding.radioButton.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    setSelectedPosition(pos)
                    onItemClick(items[pos])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = items.size

    private fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        // Tapping the row that is already selected skips the refresh, but the click callback still
        // fires.
        if (position == oldPosition)
            return

        selectedPosition = position
        // Both rows are refreshed: with row 1 selected and row 3 tapped, row 1 re-binds unchecked
        // and row 3 re-binds checked.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.textView.text = item.label()
        holder.binding.radioButton.isChecked = position == selectedPosition
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        bindItem(holder as ItemViewHolder, position)
    }
}
