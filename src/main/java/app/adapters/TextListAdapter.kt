/*
 * Binds a list of FileItem to rows inflated from ImageTitleItemBinding and held in FileViewHolder
 * along with the same list. Binding passes the item at the position to ListItemHelper.clearItem
 * and empties the title and subtitle.
 */
package app.adapters

import ads.util.ListItemHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTitleItemBinding
import app.media.FileViewHolder

class TextListAdapter(private var items: List<FileItem>?) : RecyclerView.Adapter<FileViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ImageTitleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FileViewHolder(binding, items)
    }

    override fun getItemCount(): Int {
        // items is nullable, and a null list throws here through !!.
        return items!!.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val subtitle = holder.binding.subtitle
        // Each of these calls is skipped when items is null, and the position must lie within the
        // list.
        items?.let { ListItemHelper.clearItem(it[position]) }
        subtitle.text = null
        items?.let { ListItemHelper.clearItem(it[position]) }
        val title = holder.binding.title
        items?.let { ListItemHelper.clearItem(it[position]) }
        title.text = null
    }
}
