/*
 * Feeds Preview items to a RecyclerView, showing a document image for each position backed by docs
 * and a progress indicator at the first position past them. The item count comes from itemsCount
 * rather than docs, so it may exceed the list. Tapping an image moves the single selection and
 * rebinds the old and new items.
 */
package app.docs.view

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AnalyticsLogger
import com.torvefen.docskanner.ui.views.docs.DocModel
import com.torvefen.docskanner.ui.views.docs.Preview
import java.io.File

class DocsAdapter(private val activity: Activity, val docs: ArrayList<DocModel>?) : RecyclerView.Adapter<DocsAdapter.DocViewHolder>() {

    var itemsCount: Int? = null
    var selectedPosition = 0

    /**
     * Zero until itemsCount is assigned, so nothing is shown before then.
     */
    override fun getItemCount(): Int = itemsCount ?: 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocsAdapter.DocViewHolder {
        return DocViewHolder(Preview(activity))
    }

    override fun onBindViewHolder(holder: DocViewHolder, position: Int) {
        holder.bind()
    }

    inner class DocViewHolder(val preview: Preview) : RecyclerView.ViewHolder(preview) {
        init {
            preview.setImageClickListener {
                AnalyticsLogger.logEvent(preview.context, "edit_screen", "list_item", "clicked")
                val prevSelected = selectedPosition
                selectedPosition = absoluteAdapterPosition
                // Both positions are rebound so the old item drops its selected state and the new
                // one gains it.
                notifyItemChanged(prevSelected)
                notifyItemChanged(selectedPosition)
            }
        }

        fun bind() = with(preview) {
            if(absoluteAdapterPosition >= 0
            && absoluteAdapterPosition < itemsCount ?: 0) {

                // Example: with 3 docs and itemsCount 5, positions 0 to 2 show images, 3 shows the
                // progress bar and 4 hides it.
                if(absoluteAdapterPosition < docs?.size ?: 0) {
                    setImageFile(File(docs?.get(absoluteAdapterPosition)?.filePath ?: ""))
                    setSelected(absoluteAdapterPosition == selectedPosition)
                    setProgressBarVisible(false)
                } else
                    setProgressBarVisible(absoluteAdapterPosition == docs?.size ?: 0)
            }
        }
    }
}
