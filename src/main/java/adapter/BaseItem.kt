package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvefen.docskanner.ui.views.docs.DocModel

/**
 * One row of the document list: it makes and binds its own view holder.
 */
abstract class BaseItem(val model: DocModel) {

    abstract fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        dependencies: ItemDependencies,
    ): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, dependencies: ItemDependencies)
}
