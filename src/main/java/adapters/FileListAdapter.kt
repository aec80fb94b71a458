/*
 * Shows a list of files and folders as rows, giving each row a caption, a selection mark and an
 * icon or thumbnail chosen from its MIME type and name. Taps and long presses are routed either
 * into selection toggling or into the OnFileSelectedListener open and folder callbacks. The files
 * list and each entry's isSelected flag are the shared state: binding reads them, and toggling
 * writes them and then redraws the row. Whether a tap toggles or opens depends on selectionState's
 * action mode, which a long press on a file can switch on unless selectionMode is 0.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.R
import com.beldarex.hiderx.dataclass.FileDataClass
import app.ui.binding2.RoundCornerLayoutBinding
import listeners.OnFileSelectedListener
import listeners.SelectionState
import utils.hide
import utils.loadImage
import utils.show
import java.io.File

/**
 * The files list is read again on every bind and click, so the list reference and its isSelected
 * flags must stay in step with what the RecyclerView was last told.
 */
class FileListAdapter(
        var files: ArrayList<FileDataClass>,
        private val recyclerView: RecyclerView,
        val context: Context?,
        var onFileSelectedListener: OnFileSelectedListener,
        var selectionState: SelectionState?,
        var selectionMode : Int?
) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>(){

    /**
     * A var named files already gives a JVM setter setFiles(ArrayList), so this function is
     * renamed for the JVM to avoid a signature clash. It only swaps the reference, so the shown
     * rows stay as they are until the adapter is notified.
     */
    @JvmName("replaceFiles")
    fun setFiles(list: ArrayList<FileDataClass>) {
        files = list
    }

    /**
     * View Holder class which holds reference to each item view
     */
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        /**
         * The binding is created once per holder and reused each time the recycled view is bound
         * to another entry.
         */
        val binding = RoundCornerLayoutBinding.bind(itemView)

        fun bindItems(){
            // Rows at or past the end of files are left as they were, for example when a shorter
            // list was set before the adapter was notified.
            if(this.adapterPosition < files.size){

                binding.labelText.text = files[this.adapterPosition].name

                val isFile = files[this.adapterPosition].isFile
                if(isFile){
                    // Files show their size string, while folders show a count instead, such as
                    // "12 items" for noOfFiles 12.
                    binding.captionText.text = files[this.adapterPosition].size
                }else{
                    binding.captionText.text = "${files[this.adapterPosition].noOfFiles} items"
                }


                // The check icon follows isSelected, and toggleSelection rebinds the row so it
                // updates right after a tap.
                if (files[this.adapterPosition].isSelected) {
                    binding.iconThird.visibility = View.VISIBLE
                } else {
                    binding.iconThird.visibility = View.GONE
                }

                // A null MIME type becomes empty, so the entry misses both media branches and is
                // matched by its name suffix.
                val mime = files[this.adapterPosition].mimeType ?: ""

                // Every branch sets all four icon views, because a recycled holder may still show
                // the icon of the entry it last held.
                if(!isFile) {
                    binding.fileThumbnail.hide()
                    binding.imgFolder.show()
                    binding.imgDocuments.hide()
                    binding.imgAudio.hide()
                } else {
                    if(mime.startsWith("audio")) {
                        binding.fileThumbnail.hide()
                        binding.imgFolder.hide()
                        binding.imgDocuments.hide()
                        binding.imgAudio.show()
                    } else if(mime.startsWith("video") || mime.startsWith("image")) {
                        binding.imgFolder.hide()
                        binding.imgAudio.hide()
                        binding.imgDocuments.hide()
                        binding.fileThumbnail.show()
                        // Image and video thumbnails are loaded from the local path as a file Uri.
                        loadImage(binding.fileThumbnail, Uri.fromFile(File(files[this.adapterPosition].path)))
                    } else {

                        // Suffix matching is case-sensitive, so "notes.PDF" falls through to the
                        // generic file icon.
                        if(files[this.adapterPosition].name?.endsWith("pdf")!!) {
                            binding.fileThumbnail.hide()
                            binding.imgFolder.hide()
                            binding.imgAudio.hide()
                            binding.imgDocuments.show()
                            binding.imgDocuments.setImageResource(R.drawable.ic_pdf)
                        } else if(files[this.adapterPosition].name?.endsWith("zip")!!) {
                            binding.fileThumbnail.hide()
                            binding.imgFolder.hide()
                            binding.imgAudio.hide()
                            binding.imgDocuments.show()
                            binding.imgDocuments.setImageResource(R.drawable.ic_zip)
                        } else if(files[this.adapterPosition].name?.endsWith("docx")!!) {
                            binding.fileThumbnail.hide()
                            binding.imgFolder.hide()
                            binding.imgAudio.hide()
                            binding.imgDocuments.show()
                            binding.imgDocuments.setImageResource(R.drawable.ic_docx)
                        } else if(files[this.adapterPosition].name?.endsWith("txt")!!) {
                            binding.fileThumbnail.hide()
                            binding.imgFolder.hide()
                            binding.imgAudio.hide()
                            binding.imgDocuments.show()
                            binding.imgDocuments.setImageResource(R.drawable.ic_txt)
                        } else {
                            binding.fileThumbnail.hide()
                            binding.imgFolder.hide()
                            binding.imgAudio.hide()
                            binding.imgDocuments.show()
                            binding.imgDocuments.setImageResource(R.drawable.ic_file)
                        }
                    }
                }
                // The listeners are set again on each bind, so they act on this holder's current
                // position.
                itemView.setOnClickListener { onItemClick(this, this@FileListAdapter, it) }
                itemView.setOnLongClickListener {onItemLongClick(this@FileListAdapter, this, it)}
            }
        }

        // In selection mode (or without a selection state) a click toggles a file; otherwise files open and folders are reported
        private fun onItemClick(view: FileViewHolder, fda: FileListAdapter, v: View) {
            // absoluteAdapterPosition is checked against the list because it can be -1 or stale
            // while the adapter is being updated.
            if(view.absoluteAdapterPosition >= 0 && view.absoluteAdapterPosition < fda.files.size){
                // Without a selection state, a tap on a file always toggles it. With one, it
                // toggles only in action mode, and folders never toggle.
                if(selectionState==null || selectionState?.isActionMode()==true) {
                    val file = files[view.absoluteAdapterPosition].isFile
                    if(file){
                        view.toggleSelection(view.absoluteAdapterPosition)
                        return
                    }
                }
                // This is reached for a file only when a selection state exists and action mode is
                // off, so the file opens with the whole list and its index. A folder is reported
                // to onFileClicked unless action mode is on.
                if (fda.files[view.absoluteAdapterPosition].isFile) {
                    view.openFile(fda.files, view.absoluteAdapterPosition)
                } else {
                    if(selectionState?.isActionMode()==true) return
                    onFileSelectedListener.onFileClicked(fda.files[view.absoluteAdapterPosition])
                }
            }
        }

        // A long click on a file starts selection mode, unless selectionMode is 0
        private fun onItemLongClick(fda: FileListAdapter, view: FileViewHolder, v: View): Boolean {

            // The three nested checks are: selectionMode is not 0, action mode is not already on,
            // and the position is in range. With a null selectionState the file is still toggled,
            // but no mode is set.
            if(selectionMode==null || selectionMode!=0 ) if(selectionState==null || selectionState?.isActionMode()!=true) if(view.absoluteAdapterPosition >= 0 && view.absoluteAdapterPosition < fda.files.size) {

                // Returning false for folders leaves the long press unconsumed, so the normal
                // click handling can still follow.
                if (fda.files[view.absoluteAdapterPosition].isFile) {
                    selectionState?.setActionMode(true)
                    view.toggleSelection(view.absoluteAdapterPosition)
                    return true
                }
            }
            return false
        }
        /**
         * For example, tapping the selected entry at index 3 clears its flag, calls
         * onFileDeselected, and redraws row 3 so the check icon hides.
         */
        fun toggleSelection(i:Int){
            if(i<files.size) {
                if (files[i].isSelected) {
                    files[i].isSelected = false
                    onFileSelectedListener.onFileDeselected(files[i])
                } else {
                    files[i].isSelected = true
                    onFileSelectedListener.onFileSelected(files[i])
                }
                notifyItemChanged(i)
            }
        }

        /**
         * The listener receives the full list plus the index, not just the one entry.
         */
        fun openFile(files: ArrayList<FileDataClass>, position: Int){
            onFileSelectedListener.onFileOpened(files, position)
        }
    }

    /**
     * Inflates the item layout and creates
     * the ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        // The view is inflated with attachToRoot false because the RecyclerView attaches item
        // views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.round_corner_layout, parent, false)
        return FileViewHolder(view)
    }


    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * The position argument is not used, since bindItems reads the holder's own adapterPosition.
     */
    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bindItems()
    }

}
