/*
 * Lists pinned folders in ascending key order from a map the caller passes in, followed by one add
 * slot. Removing a row removes its entry from that same map object. A sorted key snapshot maps
 * positions to keys and is rebuilt after each removal; positions are read at tap time so they
 * still line up after rows shift.
 */
package app.filelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.model.FolderItem
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.ShortcutFolderListFirstItemsBinding

/**
 * The folders the user pinned to the home screen. While [DELETE_SHORTCUT] is false the list is in
 * removal mode: every row shows its delete mark and a tap removes the shortcut and reports its
 * path to [deleteShortcut]; otherwise a tap opens the folder through [clickListener].
 */
class VariableFoldersAdapter(
    private val variableFolders: HashMap<Int, FolderItem>,
    private val clickListener: (FolderItem) -> Unit,
    private val mContext: Context,
    private val deleteShortcut: ItemsListListener?,
    private val DELETE_SHORTCUT: Boolean
) : RecyclerView.Adapter<VariableFoldersAdapter.FolderViewHolder>() {

    /**
     * Position-to-key index; e.g. map keys {9, 2, 5} give [2, 5, 9], so row 1 shows key 5.
     */
    private var keys: List<Int> = variableFolders.keys.sorted()

    /** The shortcuts, then the add slot, which opens the shortcut picker (category 0). */
    override fun getItemCount(): Int = keys.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(ShortcutFolderListFirstItemsBinding.inflate(LayoutInflater.from(mContext), parent, false))

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // The slot after the last folder is the add row.
        if (position == keys.size) return holder.bindAdd()
        val folder = variableFolders[keys[position]] ?: return
        holder.bind(folder)
    }

    inner class FolderViewHolder(val binding: ShortcutFolderListFirstItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindAdd() {
            binding.mfolderName.setText(R.string.add_category)
            binding.mdelete.visibility = View.GONE
            binding.mplus.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                clickListener(FolderItem(0, "Add", R.drawable.ic_file_folder, null, null, 0L, showName = mContext.getString(R.string.add_category)))
            }
        }

        fun bind(folder: FolderItem) {
            binding.mfolderName.text = folder.showName
            // An unknown icon resource id throws, which is swallowed so the row still shows its
            // name.
            runCatching { binding.mfolderIcon.setImageResource(folder.folderIcon) }
            // With DELETE_SHORTCUT true, only folders flagged as shortcuts show the mark and are
            // removed on tap.
            val removing = !DELETE_SHORTCUT || folder.isShortcut
            binding.mdelete.visibility = if (removing) View.VISIBLE else View.GONE
            binding.mplus.visibility = View.GONE
            binding.root.setOnClickListener {
                // Read at tap time, since earlier removals shift rows without rebinding them; the
                // bound check also keeps the add slot out.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION || position >= keys.size) return@setOnClickListener
                val key = keys[position]
                val current = variableFolders[key] ?: return@setOnClickListener
                if (!DELETE_SHORTCUT || current.isShortcut) {
                    variableFolders.remove(key)
                    // Rebuilt so positions map to keys again: removing key 5 from [2, 5, 9] leaves
                    // [2, 9], and the add slot moves to position 2.
                    keys = variableFolders.keys.sorted()
                    // An empty or missing path falls back to the folder name.
                    deleteShortcut?.deleteFolder(current.path?.takeIf { it.isNotEmpty() } ?: current.folderName)
                    notifyItemRemoved(position)
                } else {
                    clickListener(current)
                }
            }
        }
    }
}
