/*
 * Adapter that builds its rows in code. Each row is a vertical LinearLayout holding a label
 * TextView above a value TextView, filled from the model's key and value.
 */
package utils

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.KeyValueModel

/** Lists the details of a file, one label/value row each. */
class KeyValueAdapter(private val items: List<KeyValueModel>) : RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder>() {

    /**
     * Keeps the two text views so binding needs no lookup.
     */
    class KeyValueViewHolder(val row: LinearLayout, val keyView: TextView, val valueView: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueViewHolder {
        val context = parent.context
        /**
         * Converts eight density-independent pixels to real pixels, for example 22 at density 2.75
         * after truncation.
         */
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val key = TextView(context)
        val value = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // RecyclerView.LayoutParams make the row span the list's width and wrap its two lines.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(key)
            addView(value)
        }
        return KeyValueViewHolder(row, key, value)
    }

    override fun onBindViewHolder(holder: KeyValueViewHolder, position: Int) {
        holder.keyView.text = items[position].key
        holder.valueView.text = items[position].value
    }

    override fun getItemCount(): Int = items.size
}
