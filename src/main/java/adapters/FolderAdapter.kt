/*
 * Shows a folder picker list in which row 0 is a header for the default folder, with new-folder
 * and browse buttons, and each later row is one entry of folders, shifted down by one. Taps go to
 * the FolderActionListener. That listener also supplies the currently selected folder, which both
 * holders compare by final path segment to mark the chosen row. folders may be null or replaced,
 * and the count and header are read from it at bind time, so the adapter must be notified after it
 * changes.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding2.FolderHeaderBinding
import app.ui.binding2.RadioOptionBinding
import app.ui.hide
import app.ui.show
import com.beldarex.hiderx.R
import ui.selection.FolderActionListener
import java.io.File

class FolderAdapter(
    var defaultFolder: String,
    var folders: ArrayList<String>?,
    val listener: FolderActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The header is always present, so the count is one more than the folder count; null and
        // empty lists both give 1, and three folders give 4.
        return if (folders.isNullOrEmpty()) 1 else folders?.size!! + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header at position 0 and every other position is type 1, matching the
        // branches in onCreateViewHolder.
        return if (position == 0) 0 else 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.folder_header, parent, false)
                DefaultFolderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.radio_option, parent, false)
                FolderViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is DefaultFolderViewHolder -> holder.bindItems()
            is FolderViewHolder -> holder.bindItems()
        }
    }


    inner class DefaultFolderViewHolder(itemView: View) : ViewHolder(itemView) {
        val binding = FolderHeaderBinding.bind(itemView)

        fun bindItems() {
            binding.folderNameText.text = File(defaultFolder).name

            // The my-folders label shows only when at least one folder will be listed below the
            // header.
            if (!folders.isNullOrEmpty() && folders!!.size > 0) {
                binding.viewMyFolders.show()
            } else {
                binding.viewMyFolders.hide()
            }

            binding.newFolderButton.setOnClickListener {
                listener?.createNewFolder()
            }

            binding.browseButton.setOnClickListener {
                listener?.browseFolders()
            }

            val selectedFolder = listener?.getSelectedFolder()
            // Matching uses File.name only, so a selected folder in another parent with the same
            // last segment also gets the check; when the listener returns null the icon's
            // visibility is left as it was.
            if (selectedFolder != null) {
                if (File(selectedFolder).name ==
                    File(defaultFolder).name
                ) {
                    binding.checkIcon.visibility = View.VISIBLE
                } else {
                    binding.checkIcon.visibility = View.GONE
                }
            }
        }
    }

    inner class FolderViewHolder(itemView: View) : ViewHolder(itemView) {
        val binding = RadioOptionBinding.bind(itemView)

        fun bindItems() {
            // Subtracting one skips the header row, so adapter position 1 reads folders[0].
            val item = folders?.get(adapterPosition - 1)
            binding.optionText.text = File(item!!).name

            binding.root.setOnClickListener {
                // The dialog is dismissed before the choice is reported, and the index passed is
                // recomputed from adapterPosition at tap time.
                listener?.dismissDialog()
                listener?.onFolderSelected(File(item).path, adapterPosition - 1)
            }

            val selectedFolder = listener?.getSelectedFolder()
            if (selectedFolder != null) {
                if (File(selectedFolder).name ==
                    File(item).name
                ) {
                    binding.radioButton.visibility = View.VISIBLE
                } else {
                    binding.radioButton.visibility = View.GONE
                }
            }

        }
    }

}
