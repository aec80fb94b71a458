/*
 * RecyclerView adapter that shows each string of items as one text row and passes the tapped row's
 * string to onItemClick. Each view holder sets its click listener once and reads the adapter
 * position at tap time, so a recycled holder reports the string for the row it now shows.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.R

class FileItem(
    var context: Context,
    var items: Array<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<FileItem.TextItemViewHolder>() {

    inner class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.O0)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A tap that arrives while the position is NO_POSITION is dropped instead of
                // indexing items with -1.
                if (position != RecyclerView.NO_POSITION) {
                    val clickedItem = items[position]
                    onItemClick(clickedItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.h, parent, false)
        return TextItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        val text = items[position]
        holder.textView.text = text ?: ""
    }

    override fun getItemCount(): Int = items.size
}
