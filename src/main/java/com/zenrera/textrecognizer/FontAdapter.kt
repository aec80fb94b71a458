/*
 * Lists font file names as selectable rows, each drawn in its own typeface loaded from the assets
 * font folder. The adapter holds the one selected position itself, redraws the old and new rows on
 * a tap, then reports the new position to onItemClick. The default of -1 means no row starts
 * highlighted.
 */
package com.zenrera.textrecognizer

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenrera.textrecognizer.databinding.ItemFontBinding

class FontAdapter(
    private val fonts: List<String>,
    private var selectedPos: Int = -1,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    inner class FontViewHolder(private val binding: ItemFontBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Both the previous and the new position are refreshed, so only one row keeps the
                // selected background.
                val previous = selectedPos
                selectedPos = adapterPosition
                notifyItemChanged(previous)
                notifyItemChanged(selectedPos)
                onItemClick(selectedPos)
            }
        }

        fun bind(fontName: String, isSelected: Boolean) {
            // Drops the extension and turns underscores and hyphens into spaces, so
            // Open_Sans-Bold.ttf shows as Open Sans Bold.
            binding.tvFontName.text =
                fontName.substringBeforeLast(".").replace("_", " ").replace("-", " ")

            // Any name containing Default uses the system typeface. A missing or unreadable asset
            // throws inside runCatching, and the row keeps its current typeface.
            runCatching {
                if (fontName.contains("Default")) {
                    binding.tvFontName.typeface = Typeface.DEFAULT
                } else {
                    val typeface =
                        Typeface.createFromAsset(itemView.context?.assets, "font/$fontName")
                    binding.tvFontName.typeface = typeface
                }
            }

            binding.itemContainer.setBackgroundResource(
                if (isSelected) R.drawable.item_bg_selected
                else R.drawable.item_bg_unselected
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = ItemFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val font = fonts[position]
        holder.bind(font, position == selectedPos)
    }

    override fun getItemCount() = fonts.size
}
