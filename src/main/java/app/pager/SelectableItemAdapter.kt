/*
 * Shows a list of PagerItemData in a RecyclerView, inflating a compact or regular row layout by a
 * constructor flag. Each bind styles the row from the item's selection flag, and a tap flips that
 * flag in the list, restyles the row, passes the item to itemPos and asks for a rebind. The list
 * object is the caller's own, so flag changes made here are visible to it.
 */
package app.pager

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.R

class SelectableItemAdapter(
    private val items: ArrayList<PagerItemData>,
    private var compactLayout: Boolean,
    private var itemPos: (PagerItemData) -> Unit
) :
    RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder>() {

    /**
     * Looks up the four child views once per holder so binds reuse them; both row layouts must
     * define all four ids for holder creation to succeed.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleView)
        val iconView: ImageView = view.findViewById(R.id.iconView)
        val statusIconView: ImageView = view.findViewById(R.id.statusIconView)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.root_layout)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        holder.titleView.text = items[position].title
        holder.iconView.setImageResource(items[position].img)

        // Each branch sets all four view properties, since a recycled holder may still carry the
        // other state's styling.
        if (!items[position].isSelected) {
            holder.titleView.setTextColor(Color.parseColor("#767676"))
            holder.iconView.setColorFilter(Color.parseColor("#767676"))
            holder.rootLayout.setBackgroundResource(R.drawable.bg_item_unselected)
            holder.statusIconView.setImageResource(R.drawable.ic_item_unselected)
        } else {
            holder.titleView.setTextColor(Color.parseColor("#FF2B2F"))
            holder.iconView.setColorFilter(Color.parseColor("#FF2B2F"))
            holder.rootLayout.setBackgroundResource(R.drawable.bg_item_selected)
            holder.statusIconView.setImageResource(R.drawable.ic_item_selected)
        }

        // The listener captures the position from this bind, and the flag is toggled before
        // itemPos runs, so the callback sees the item's new state.
        holder.rootLayout.setOnClickListener {
            if (items[position].isSelected) {
                holder.titleView.setTextColor(Color.parseColor("#767676"))
                holder.iconView.setColorFilter(Color.parseColor("#767676"))

                holder.rootLayout.setBackgroundResource(R.drawable.bg_item_unselected)

                holder.statusIconView.setImageResource(R.drawable.ic_item_unselected)

                items[position].isSelected = false

                itemPos(items[position])
            } else {
                holder.titleView.setTextColor(Color.parseColor("#FF2B2F"))
                holder.iconView.setColorFilter(Color.parseColor("#FF2B2F"))

                holder.rootLayout.setBackgroundResource(R.drawable.bg_item_selected)

                holder.statusIconView.setImageResource(R.drawable.ic_item_selected)

                items[position].isSelected = true

                itemPos(items[position])
            }

            // Triggers a rebind of this position, which restyles the row from the updated flag and
            // installs a fresh listener.
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The flag is read at each holder creation, and both layouts share the one ItemViewHolder
        // type.
        return if (compactLayout) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_selectable_compact, parent, false)
            ItemViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_selectable, parent, false)
            ItemViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
