/*
 * Shows DocScannerRadioItem titles as a single-choice list, ticking the checkbox of the item whose
 * id equals selectedId. Row taps are forwarded to the RadioSelectListener as bare positions.
 */
package docs.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvefen.docskanner.R

class RadioListAdapter(
    private var context: Context?,
    private var mList: ArrayList<DocScannerRadioItem>,
    private var selectedId: Int,
    var listener: RadioSelectListener
) : RecyclerView.Adapter<RadioListAdapter.RadioViewHolder>() {

    inner class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // Only the position is passed on. selectedId is never reassigned in this class, so
                // a changed choice appears only once a new adapter is built with the new id.
                listener.onItemSelected(adapterPosition)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.B, parent, false)
        return RadioViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        bindItem(holder, position)

    }

    private fun bindItem(holder: RadioViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.V1).text = mList?.get(position)?.title
        // Matches by id, not position. If several items share the selected id, all of them are
        // ticked; if none matches, no row is ticked.
        holder.itemView.findViewById<CheckBox>(R.id.T).isChecked = mList[position].id==selectedId
    }
}
