/*
 * Shows DocModel entries in a RecyclerView, binding each row's name, date, and size with unit. A
 * tapped row is reported to clickListener with its DocModel. The adapter reads outputFilePaths by
 * reference, so callers that change the list must notify the adapter for rows to update.
 */
package docs.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvefen.docskanner.ui.views.docs.DocModel
import databinding.DocItemBinding

class DocsAdapter(

    var context: Context?,

    var outputFilePaths: ArrayList<DocModel>,
    val clickListener: (DocModel) -> Unit

) : RecyclerView.Adapter<DocsAdapter.DocViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder {
        return DocViewHolder(
            DocItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return outputFilePaths.size
    }

    override fun onBindViewHolder(holder: DocViewHolder, position: Int) {
        val item = outputFilePaths.get(position)

        holder.binding.nameText.text = item.name
        holder.binding.dateText.text = item.date
        // Size and unit are joined with a space, e.g. "2.4" and "MB" give "2.4 MB".
        holder.binding.sizeText.text = item.size + " " + item.unit
    }
    inner class DocViewHolder(
        val binding: DocItemBinding

    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder. The item is looked up when the row is clicked,
            // so a recycled holder reports the row it currently shows.
            binding.root.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            clickListener(outputFilePaths.get(absoluteAdapterPosition))
        }
    }
}
