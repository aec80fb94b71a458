/*
 * Shows DocModel entries in a RecyclerView, one checkbox per row, and keeps a multi-selection
 * keyed by adapter position. A row tap toggles that position in selectedPositions, asks for the
 * row to be rebound, then hands the tapped DocModel to clickListener. Binding reads the same set
 * to tick each checkbox. Because selection is stored by position rather than by item, a selected
 * position refers to whatever DocModel sits there after list changes, unless clearSelection runs
 * first.
 */
package docs.adapters

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.views.docs.DocModel

class DocSelectionAdapter(
    private var mContext: Context,
    var list: ArrayList<DocModel>,
    val clickListener: ((DocModel) -> Unit)
) : RecyclerView.Adapter<DocSelectionAdapter.DocViewHolder>() {
    /**
     * Holds only selected positions, each mapped to true. Deselecting deletes the key, so size()
     * equals the number of selected rows.
     */
    private val selectedPositions = SparseBooleanArray()

    inner class DocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                // Ignores taps on a row that currently has no adapter position, such as while it
                // is being removed.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // runCatching swallows any exception from toggling or from the listener, so a
                // throwing callback does not propagate out of the click handler.
                runCatching {
                    toggleSelection(position, itemView)
                    clickListener(list[position])
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.docs_select_item, parent, false)
        return DocViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Flips one position. For example, tapping row 3 stores 3, and tapping it again deletes it,
     * leaving the count one lower.
     */
    fun toggleSelection(position: Int, itemView: View) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position)
        } else {
            selectedPositions.put(position, true)
        }
        notifyItemChanged(position)
    }

    /**
     * Positions come back in ascending order because SparseBooleanArray keeps its keys sorted.
     */
    fun getSelectedPositions(): List<Int> {
        val positions = mutableListOf<Int>()
        for (i in 0 until selectedPositions.size()) {
            positions.add(selectedPositions.keyAt(i))
        }
        return positions
    }

    fun getSelectedCount(): Int {
        return selectedPositions.size()
    }

    fun clearSelection() {
        selectedPositions.clear()
        // Rebinds every row so that all checkboxes show the now empty selection.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DocViewHolder, position: Int) {
        bindItem(holder, position)

    }

    private fun bindItem(holder: DocViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.B1).text = list[position].title
        holder.itemView.findViewById<TextView>(R.id.A1).text = list[position].subtitle
        // Date and time are shown joined by a single space.
        holder.itemView.findViewById<TextView>(R.id.C1).text = "${list[position].date} ${list[position].time}"
        holder.itemView.findViewById<CheckBox>(R.id.P0).apply {
            bindCheckState(this, position)
        }
    }

    private fun bindCheckState(checkBox: CheckBox, position: Int) {
        checkBox.isChecked = selectedPositions.get(position, false)
    }
}
