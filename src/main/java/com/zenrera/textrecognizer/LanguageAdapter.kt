/*
 * Shows language names as a radio list in which the adapter, not the RadioButtons, owns the
 * checked index. A tap on a row or on its button reports the position to onSelect and then moves
 * the check, redrawing only the two affected rows.
 */
package com.zenrera.textrecognizer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class LanguageAdapter(
    private val items: List<String>,
    private var selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvLanguage.text = items[position]
        holder.radioButton.isChecked = position == selectedIndex
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLanguage: TextView = itemView.findViewById(R.id.tvLanguage)
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)

        init {
            itemView.setOnClickListener {
                onSelect(adapterPosition)
                updateSelected(adapterPosition)
            }

            // The button needs its own listener because a clickable RadioButton consumes its
            // clicks, so they never reach the row.
            radioButton.setOnClickListener {
                onSelect(adapterPosition)
                updateSelected(adapterPosition)
            }
        }
    }

    private fun updateSelected(newPos: Int) {
        // Tapping the row that is already checked redraws nothing, though onSelect has still been
        // called.
        if (selectedIndex != newPos) {
            notifyItemChanged(selectedIndex)
            selectedIndex = newPos
            notifyItemChanged(selectedIndex)
        }
    }
}
