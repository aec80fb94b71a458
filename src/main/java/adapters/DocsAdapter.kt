/*
 * Holds the PDFs chosen for a merge and lets the user reorder them. Each DocModel becomes a
 * PdfItem in folderList. Touching a row's handle asks dragListener to start a drag. The touch
 * helper then calls onItemMove for each step and onDragFinished when the row is dropped. Each call
 * is passed on to dragListener.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.views.docs.DocModel
import java.util.Collections

/**
 * The PDFs chosen for a merge, in the order they will be merged; dragging a row by its handle
 * moves it.
 */
class DocsAdapter(
    docs: List<DocModel>,
    private val dragListener: ItemDragListener?
) : RecyclerView.Adapter<DocsAdapter.DocViewHolder>() {

    /**
     * One merge source: [folderName] is the PDF's path.
     */
    class PdfItem(val folderName: String, val model: DocModel)

    /**
     * Built from a copy of docs, so later changes to that list do not reach it; its order after
     * dragging is the merge order.
     */
    val folderList: ArrayList<PdfItem> = ArrayList(docs.map { PdfItem(it.filePath, it) })

    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Positions outside the list refuse the move, including NO_POSITION (-1) while the layout
        // is changing.
        if (fromPosition !in folderList.indices || toPosition !in folderList.indices) return false
        if (fromPosition < toPosition) {
            // Moves the item one step at a time. For example, moving 0 to 2 swaps 0 with 1, then 1
            // with 2, so the rows in between keep their order.
            for (i in fromPosition until toPosition) Collections.swap(folderList, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1) Collections.swap(folderList, i, i - 1)
        }
        notifyItemMoved(fromPosition, toPosition)
        dragListener?.onItemDragged()
        return true
    }

    fun onDragFinished() {
        dragListener?.onDragReleased()
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class DocViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.rearrange_doc_name)
        private val handle: ImageView = view.findViewById(R.id.rearrange_drag_handle)

        init {
            handle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) dragListener?.onStartDrag(this)
                // Returning false leaves the touch unconsumed.
                false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder =
        DocViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.docs_rearrange_item, parent, false))

    override fun getItemCount(): Int = folderList.size

    override fun onBindViewHolder(holder: DocViewHolder, position: Int) {
        holder.name.text = folderList[position].model.name
    }
}
