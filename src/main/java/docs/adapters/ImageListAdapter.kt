/*
 * Lists image paths in a RecyclerView. Each row's U1 image is loaded from its path through
 * loadImageFromPath, and taps on the row's T1 view report that row's path to the CaptureListener.
 */
package docs.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torvefen.docskanner.R

class ImageListAdapter(
    private var context: Context?,
    var mList: ArrayList<String>,
    var listener: CaptureListener
) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The ?. leaves rows whose layout has no T1 view without a click listener.
            itemView.findViewById<ImageView>(R.id.T1)?.setOnClickListener {
                // The path is looked up at click time, so it comes from the list current at that
                // moment.
                listener.onImageClick(mList[absoluteAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.G, parent, false)
        return ImageViewHolder(view)
    }

    /**
     * Replaces the backing list without notifying the adapter, so callers have to trigger a
     * refresh for visible rows to change.
     */
    fun setItems(items: ArrayList<String>) {
        mList = items
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ImageViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.U1)?.loadImageFromPath(mList[position])
    }
}
