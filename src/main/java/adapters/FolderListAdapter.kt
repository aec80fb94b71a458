/*
 * Lists folders as rows showing each folder's name and an item count with size. A tap on a row
 * passes that folder to OnFolderClickListener. A null or empty folderList shows no rows.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.beldarex.hiderx.R
import com.beldarex.hiderx.dataclass.FileDataClass
import app.ui.binding2.RoundCornerLayoutBinding
import listeners.OnFolderClickListener

class FolderListAdapter(var folderList: ArrayList<FileDataClass>?, var onFolderClickListener: OnFolderClickListener?) : RecyclerView.Adapter<FolderListAdapter.FolderViewHolder>(){

    inner class FolderViewHolder(itemView : View) : ViewHolder(itemView){
        val binding = RoundCornerLayoutBinding.bind(itemView)


        fun bind(fdc: FileDataClass?){
            // The click listener is set again on each bind, so it captures this row's current
            // entry.
            binding.root.setOnClickListener { onItemClick(fdc, it) }
            binding.labelText.text = fdc?.name
            // For example, noOfItems 4 with size "2 MB" reads "4 items  |  2 MB".
            binding.captionText.text = "${fdc?.noOfItems} items  |  ${fdc?.size}"
        }

        private fun onItemClick(fdc: FileDataClass?, view: View){
            // With no listener set, taps do nothing.
            onFolderClickListener?.onFolderClicked(fdc!!)
        }
    }

    /**
     * Inflates the item layout and creates
     * the ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.round_corner_layout, parent, false)
        return FolderViewHolder(view)
    }


    override fun getItemCount(): Int {
        // A null list and an empty list both give 0 rows.
        if (folderList != null && folderList?.isNotEmpty()!!) {
            return folderList?.size!!
        }
        return 0
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // The entry is looked up by the holder's adapterPosition rather than the position
        // argument.
        holder.bind(folderList?.get(holder.adapterPosition))
    }
}
