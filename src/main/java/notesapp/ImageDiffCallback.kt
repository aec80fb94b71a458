package notesapp

import androidx.recyclerview.widget.DiffUtil

/**
 * Background images are the same item when their ids match, and unchanged when every field matches.
 */
object ImageDiffCallback : DiffUtil.ItemCallback<Image>() {
    override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem == newItem
}
