package notesapp

import androidx.recyclerview.widget.DiffUtil

/**
 * Notes are the same row when their ids match, and unchanged when every stored field matches.
 */
object NoteDiffCallback : DiffUtil.ItemCallback<NotesDatabase>() {
    override fun areItemsTheSame(oldItem: NotesDatabase, newItem: NotesDatabase): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NotesDatabase, newItem: NotesDatabase): Boolean =
        oldItem == newItem && oldItem.isSelected == newItem.isSelected
}
