/*
 * Shows a list of ApkItem entries in a RecyclerView, one ConstraintItemBinding row each, with the
 * item's name and formatted size. A null list counts as zero rows, and setItems swaps the list and
 * redraws every row.
 */
package app.alterel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.ConstraintItemBinding

class ItemAdapter(var context: Context?, private var items: ArrayList<ApkItem>?) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ConstraintItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * Stores the passed reference itself, so later changes to that list show up on the next
     * rebind.
     */
    fun setItems(items: ArrayList<ApkItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    fun bindItem(holder: ItemViewHolder, position: Int) {

        // A null items list makes item null, so both text views are set to null.
        val item = items?.get(position)
        holder.binding.titleTextView.text = item?.name
        try {
            holder.binding.descriptionTextView.text = item?.sizeInFormat
        } catch (_: Throwable) {

        }
    }

    inner class ItemViewHolder(val binding: ConstraintItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
