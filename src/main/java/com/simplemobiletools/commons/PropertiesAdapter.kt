package com.simplemobiletools.commons

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of label and value, one [KeyValueModel] each; a null part shows as an empty line.
 */
class PropertiesAdapter(private val items: List<KeyValueModel>) :
    RecyclerView.Adapter<PropertiesAdapter.Holder>() {

    class Holder(view: LinearLayout, val key: TextView, val value: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val key = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val value = TextView(context).apply { setTextIsSelectable(true) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding * 2, padding, padding * 2, padding)
            addView(key)
            addView(value)
        }
        return Holder(row, key, value)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.key.text = item.key.orEmpty()
        holder.value.text = item.value.orEmpty()
    }

    override fun getItemCount(): Int = items.size
}
