/*
 * Excludes only the adapter's last item from the item spacing decoration.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.decor.ItemSpacingDecoration

class LastItemPredicate : ItemSpacingDecoration.ItemExclusionPolicy {

    override fun isExcluded(view: View, parent: RecyclerView): Boolean {
        val adapterPos = parent.getChildAdapterPosition(view)
        val length = parent.adapter?.itemCount ?: 0
        // An empty adapter gives -1 here.
        return adapterPos == length - 1
    }
}
