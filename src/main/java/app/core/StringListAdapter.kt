/*
 * Shows a fixed array of strings in a RecyclerView, building each row as a plain TextView in code
 * and passing the tapped string to the callback.
 */
package app.core

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of [items], one text row each; a tapped row is handed to [onItemClick]. */
class StringListAdapter(
    private val context: Context,
    private val items: Array<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    class StringViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        /**
         * 12dp of padding in pixels, 36 px at density 3; rows span the full width and use 16sp
         * text.
         */
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val view = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        return StringViewHolder(view)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        // The listener captures the string bound now, so a recycled row reports the item it
        // currently shows.
        holder.textView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
