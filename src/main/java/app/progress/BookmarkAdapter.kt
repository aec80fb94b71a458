/*
 * Shows bookmark items in a RecyclerView, each row with the item's name and its pointOfTime
 * formatted by formatDuration. Tapping a row passes that item's pointOfTime to onProgressUpdate.
 * Tapping the row's icon passes the row position and context to onStepError. Rows read list
 * directly, so changes to it need a notify call before the rows match.
 */
package app.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvodor.fenster.bookmark.BookMarkDataItem
import timeformat.DurationFormatter.formatDuration
import ui.binding.ListItemBinding

class BookmarkAdapter(
    var list: ArrayList<BookMarkDataItem>, val listener: ProgressCallback,
    val context: Context
): RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {
    inner class BookmarkViewHolder(val binding: ListItemBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener(::onItemClicked)
            binding.iconImage?.setOnClickListener(::onMenuClicked)
        }

        private fun onItemClicked(view: View) {
            // adapterPosition is -1 while a row is being removed or not yet laid out, and the
            // check keeps such a tap from indexing outside list.
            if(adapterPosition >= 0 && adapterPosition < list.size) {
                listener.onProgressUpdate(list[adapterPosition].pointOfTime)
            }
        }

        private fun onMenuClicked(view: View) {
                listener.onStepError(adapterPosition, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        return BookmarkViewHolder(ListItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position1: Int) {
        with(holder.binding) {
            subtitleText?.text = list[position1].name
            titleText?.text = formatDuration(list[position1].pointOfTime)
        }

    }
}
