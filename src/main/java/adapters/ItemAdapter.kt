/*
 * Shows a three-column grid of square image cards for SimpleDataClass items and tracks which are
 * selected. A tap opens the item through FragmentNavigator, unless action mode is on or no
 * SelectionState exists, in which case it toggles the item's selected flag. A long press starts
 * action mode with that item selected. Selection is stored in the items themselves, and each
 * toggle is reported to onItemSelected or onItemDeselected before that row is redrawn.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ImageCardBinding
import app.ui.loadImageFromPath
import com.beldarex.hiderx.R
import com.beldarex.hiderx.dataclass.SimpleDataClass
import listeners.FragmentNavigator
import listeners.SelectionState

class ItemAdapter(
    var itemsList: List<SimpleDataClass>, private val recycler_view: RecyclerView,
    private val context: Context, var onItemSelectedListener: FragmentNavigator,
    var selectionController: SelectionState?
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * Clears every flag and redraws all rows, but does not call onItemDeselected for the items it
     * clears.
     */
    fun deselectAll() {
        itemsList.forEach { it.setSelected(false) }
        notifyDataSetChanged()
    }

    fun dpToPx(c: Context, dp: Float): Float {
        val scale = c.resources.displayMetrics.density
        return dp * scale
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_card, parent, false)

        val layoutParams = view.layoutParams

        // Each card is a third of the RecyclerView's measured width minus 10dp in pixels; a width
        // of 1080 at density 3 gives 360 - 30 = 330 pixels, used for both sides.
        val sizeInDp = (recycler_view.measuredWidth / 3) - dpToPx(context, 10f).toInt()
        layoutParams.width = sizeInDp
        layoutParams.height = sizeInDp
        view.layoutParams = layoutParams
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = itemsList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ImageCardBinding.bind(itemView)

        fun bind(position: Int) {
            binding.image.loadImageFromPath(itemsList[position].path)

            // Both the overlay icon and the thumbnail follow the selected flag, so a recycled
            // holder always shows the current item's state.
            if (itemsList[position].isSelected()) {
                binding.overlayIcon.visibility = View.VISIBLE
                binding.thumbnailImage.visibility = View.VISIBLE
            } else {
                binding.overlayIcon.visibility = View.GONE
                binding.thumbnailImage.visibility = View.GONE
            }

            // bindingAdapterPosition is read at click time instead of capturing position, so the
            // handler stays correct after rows above it move.
            binding.root.setOnClickListener { onItemClick(bindingAdapterPosition) }

            // Without a SelectionState no long-press handler is set, so action mode cannot be
            // started from this adapter.
            if (selectionController != null) {
                binding.root.setOnLongClickListener { onItemLongClick(bindingAdapterPosition) }
            }
        }

        private fun onItemClick(position: Int) {
            // Rejects NO_POSITION and indices outside the list, which can occur if the list
            // changed before the click was delivered.
            if (position != RecyclerView.NO_POSITION && position >= 0 && position < itemsList.size) {
                if (selectionController != null && selectionController?.isActionMode() != true) {
                    dispatchSelection(itemsList, position)
                } else {
                    selectItem(this@ItemAdapter, position)
                }
            }
        }

        private fun onItemLongClick(position: Int): Boolean {
            if (position != RecyclerView.NO_POSITION && position >= 0 && position < itemsList.size) {
                // Action mode is started only when it is explicitly off; a null controller, or one
                // already in action mode, leaves the press unconsumed by returning false.
                if (selectionController?.isActionMode() == false) {
                    selectItem(this@ItemAdapter, position)
                    selectionController?.setActionMode(true)
                    return true
                }
            }
            return false
        }

        private fun dispatchSelection(list: List<SimpleDataClass>, position: Int) {
            onItemSelectedListener.openItem(list, position)
        }
    }

    companion object {
        fun selectItem(adapter: ItemAdapter, position: Int) {
            adapter.toggleItem(position)
        }
    }

    /**
     * Ignores out-of-range positions; otherwise it flips the flag, notifies the navigator and then
     * redraws only that row.
     */
    private fun toggleItem(position: Int) {
        if (position in 0 until itemsList.size) {
            if (itemsList[position].isSelected()) {
                itemsList[position].setSelected(false)
                onItemSelectedListener.onItemDeselected(itemsList[position])
            } else {
                itemsList[position].setSelected(true)
                onItemSelectedListener.onItemSelected(itemsList[position])
            }
            notifyItemChanged(position)
        }
    }
}
