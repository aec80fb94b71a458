/*
 * Shows DocItem rows through ListAdapter, which works out the changes between each submitted list
 * and the last. A view holder is made by the first item in the current list whose view type
 * matches, so each view type must stand for one kind of holder. Binding goes first to the item,
 * then to the bind listener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemDependencies
import adapter.SortOptionsSheet
import com.torvefen.docskanner.ui.views.docs.DocItem

/**
 * The document list's adapter: each item makes its own view holder for its view type, and the
 * bind listener runs after every bind so click handlers follow the item bound.
 */
class DocAdapter(
    context: Context,
    private val dependencies: ItemDependencies = SortOptionsSheet()
) : ListAdapter<DocItem, RecyclerView.ViewHolder>(DIFF) {

    private val inflater = LayoutInflater.from(context)
    private var bindListener: ((DocItem, RecyclerView.ViewHolder) -> Unit)? = null

    fun setBindListener(listener: (DocItem, RecyclerView.ViewHolder) -> Unit) {
        bindListener = listener
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws if no item in the current list has this view type.
        val item = currentList.firstOrNull { it.viewType == viewType }
            ?: throw IllegalStateException("No item for view type $viewType")
        return item.onCreateViewHolder(inflater, parent, dependencies)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item.onBindViewHolder(holder, dependencies)
        // Runs after the item's own bind, so the listener can add to or override what the item set
        // on the holder.
        bindListener?.invoke(item, holder)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DocItem>() {
            // Rows match by file path and view type. The same file shown as another kind of row
            // counts as a removal plus an insertion, not a change.
            override fun areItemsTheSame(oldItem: DocItem, newItem: DocItem): Boolean =
                oldItem.model.filePath == newItem.model.filePath && oldItem.viewType == newItem.viewType

            override fun areContentsTheSame(oldItem: DocItem, newItem: DocItem): Boolean =
                oldItem.model == newItem.model
        }
    }
}
