/*
 * Keeps two row lists and routes every read, count and bind through currentList(), so the flags
 * decide which list is in use. Selection state is a set of keys plus a flag. toggleSelection and
 * selectAll change it, and onSelectionChanged then tells the bottom bar, the action mode, the
 * trash host and the pager about it. The same file also holds the file jobs the screen starts:
 * copying or moving on a background thread, and unpacking zips, which report back through
 * listener, Toast and a callback. Rows bind name, details, thumbnail and check state, and clicks
 * are routed by whether selection is active.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.simplemobiletools.commons.ActivityCallbacks
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.CheckView
import com.simplemobiletools.commons.CustomViewPager
import com.simplemobiletools.commons.FileDirItem
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.ItemFileDirListBinding
import com.simplemobiletools.filemanager.pro.databinding.ItemFileGridListBinding
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.zip.ZipInputStream

/**
 * The rows of a file list, as a list or a grid. A long press starts selection; while items are
 * selected a tap toggles an item, and the host's bottom bar ([bottomListener]) shows the actions.
 *
 * When hidden files are shown ([showHid]) and the list does not already hold them
 * ([showHidInternal]), the rows come from [hiddenList] if it has any; otherwise from [listItems].
 * Selected rows are kept by [FileItem.selectionKey].
 */
class ItemsListAdapter(
    val pathListActivity: String,
    val activity: BaseSimpleActivity,
    var showHidInternal: Boolean,
    hiddenItems: List<ListItem>,
    var showHid: Boolean,
    val fragment: Fragment?,
    var bottomListener: ItemClickListener?,
    items: List<ListItem>,
    var listener: ItemOperationsListener?,
    val view: View?,
    var shortCutClicked: Boolean,
    val itemClick: (Any, Int) -> Unit,
    val listenerLong: (Boolean) -> Unit,
    var recentNotification: Boolean,
    val saveExportSel: Boolean,
    val statusType: Int?,
    val viewPagerClicked: Int?,
    val searchStatus: Boolean,
    val itemsListFragment: Fragment?,
    val fromTrash: ActivityCallbacks?,
    var gridView: Boolean,
    val disableViewPagerFrag: CustomViewPager.PagerDisableListener?
) : RecyclerView.Adapter<ItemsListAdapter.ViewHolder>() {

    /**
     * What the adapter asks of the screen that shows it once files have been changed.
     */
    interface ItemOperationsListener {
        /**
         * Passing no argument means true.
         */
        fun refreshFragment(needUpdate: Boolean = true)

        fun refreshItems(isHeaderFolder: Boolean)

        fun deleteFiles(files: ArrayList<FileItem>)

        fun removeFilesFromList(files: ArrayList<FileDirItem>)

        fun updateActionMode(isActive: Boolean)

        fun openThePath()
    }

    /**
     * The JVM setter is renamed because setListItems below would clash with the property's own
     * setter signature.
     */
    @set:JvmName("listItemsValue")
    var listItems: MutableList<ListItem> = ArrayList(items)

    /**
     * The setter is renamed for the same clash with setHiddenList.
     */
    @set:JvmName("hiddenListValue")
    var hiddenList: MutableList<ListItem> = ArrayList(hiddenItems)

    /**
     * Key of each selected row, in the order selected; rows sharing a key are selected and
     * unselected together.
     */
    var listenerUpdate: ActivityUpdateListener? = null
    val selectedKeys = LinkedHashSet<Int>()
    /**
     * Keeps selection mode on after selectAll, even when that added no keys (an empty list);
     * toggleSelection resets it to whether any key is left.
     */
    var selextClicked = false
    var listPathName: ArrayList<String>? = null

    val folderClicked: Int? get() = viewPagerClicked

    /**
     * Example: showHid true, showHidInternal false and 3 hidden rows give the hidden list; with 0
     * hidden rows the normal list is used.
     */
    private fun usesHiddenList() = showHid && !showHidInternal && hiddenList.size > 0

    fun currentList(): MutableList<ListItem> = if (usesHiddenList()) hiddenList else listItems

    /**
     * Replaces the list with a copy but does not notify; the caller must refresh the view.
     */
    fun setListItems(items: List<ListItem>) {
        listItems = ArrayList(items)
    }

    fun setHiddenList(items: List<ListItem>) {
        hiddenList = ArrayList(items)
    }

    /**
     * Copies first so that passing currentList() itself still works, since clearing the target
     * would otherwise empty the source too. Selection keys are left as they were.
     */
    fun updateItems(items: List<ListItem>) {
        val copy = ArrayList(items)
        val target = currentList()
        target.clear()
        target.addAll(copy)
        notifyDataSetChanged()
    }

    fun updateSearchItems(items: ArrayList<ListItem>) {
        updateItems(items)
    }

    @get:JvmName("selectableItemCountValue")
    val selectableItemCount: Int get() = currentList().size

    fun getSelectableItemCount(): Int = selectableItemCount

    /**
     * Items come back in list order, not selection order; selectedKeysSnapshot gives the keys in
     * the order they were selected.
     */
    val selectedFileDirItems: ArrayList<FileDirItem>
        get() = currentList().filterTo(ArrayList()) { selectedKeys.contains(it.selectionKey) }

    fun getFirstSelectedItemPath(): String? = selectedFileDirItems.firstOrNull()?.path

    fun selectedKeysSnapshot(): List<Int> = ArrayList(selectedKeys)

    /**
     * Matches by path; -1 when no row has it.
     */
    fun getItemPosition(item: FileDirItem): Int = currentList().indexOfFirst { it.path == item.path }

    fun removeSelectedItems(positions: List<Int>) {
        selectedKeys.clear()
    }

    fun isSelecting() = selectedKeys.isNotEmpty() || selextClicked

    fun selectAll() {
        // All rows are redrawn before listeners hear of the change, so every row shows its check
        // box.
        currentList().forEach { selectedKeys.add(it.selectionKey) }
        selextClicked = true
        notifyDataSetChanged()
        onSelectionChanged()
    }

    /**
     * Example: the first long press moves from 0 to 1 selected, which switches mode, so all rows
     * redraw to show check boxes; toggling a second row only redraws that row; removing the last
     * key clears selextClicked, which ends the mode with a full redraw. A position outside the
     * list does nothing.
     */
    fun toggleSelection(position: Int) {
        val item = currentList().getOrNull(position) ?: return
        val wasSelecting = isSelecting()
        if (!selectedKeys.remove(item.selectionKey)) selectedKeys.add(item.selectionKey)
        selextClicked = selectedKeys.isNotEmpty()
        if (wasSelecting != isSelecting()) notifyDataSetChanged() else notifyItemChanged(position)
        onSelectionChanged()
    }

    /**
     * Reports the selection to every host. Export is offered only when saveExportSel is set and no
     * folder is selected, zip actions only when every selected path ends in .zip, and select-all
     * shows as checked only when the key count equals the row count.
     */
    private fun onSelectionChanged() {
        val selecting = selectedKeys.isNotEmpty()
        val onlyFiles = selectedFileDirItems.none { it.isDirectory }
        bottomListener?.btmVisible(selecting, selecting && saveExportSel && onlyFiles)
        bottomListener?.zipFile(selecting && selectedFileDirItems.all { it.path.endsWith(".zip", true) })
        listener?.updateActionMode(selecting)
        listenerLong(selecting)
        fromTrash?.onLongClicked(selecting)
        fromTrash?.changeSelectAllState(selecting && selectedKeys.size == currentList().size)
        disableViewPagerFrag?.disablePager(!selecting)
    }

    /**
     * Keys are cleared on the calling thread, while the redraw and the reports are posted to the
     * UI thread, so a worker thread may call this.
     */
    fun finishActMode() {
        selectedKeys.clear()
        selextClicked = false
        activity.runOnUiThread {
            notifyDataSetChanged()
            onSelectionChanged()
        }
    }

    fun hideActionBar() = finishActMode()

    fun showSnackBar() {
        // Without a view to anchor to, no snackbar is shown.
        val anchor = view ?: return
        val count = selectedKeys.size
        Snackbar.make(anchor, activity.resources.getQuantityString(R.plurals.items_selected, count, count), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Example: 16 dp at density 2.75 gives 44 px; the fraction is truncated.
     */
    fun dpToPx(dp: Int): Int = (dp * activity.resources.displayMetrics.density).toInt()

    fun getImagePathToLoad(isApk: Boolean, path: String): Any = path

    /**
     * The icon shown when a row has no thumbnail, and whether the play mark goes over it.
     */
    fun getThumbNailItem(item: ListItem): Pair<Int, Boolean> {
        // Order matters: folders and APKs win over their mime type, and pdf and zip are matched by
        // extension before the broad text/application rule, so "x.zip" with "application/zip" gets
        // the zip icon. Videos share the image icon and are told apart by the play mark instead.
        val mime = item.mimeType.orEmpty()
        val icon = when {
            item.isDirectory -> R.drawable.ic_file_folder
            item.isApk -> R.drawable.ic_file_apk
            mime.startsWith("image") -> R.drawable.ic_file_image
            mime.startsWith("video") -> R.drawable.ic_file_image
            mime.startsWith("audio") -> R.drawable.ic_file_audio
            item.path.endsWith(".pdf", true) -> R.drawable.ic_file_pdf
            item.path.endsWith(".zip", true) -> R.drawable.ic_file_manager_zip
            mime.startsWith("text") || mime.startsWith("application") -> R.drawable.ic_file_document
            else -> R.drawable.ic_file_generic
        }
        return icon to mime.startsWith("video")
    }

    /**
     * The nearest folder on the way up from [path] that exists, or the path itself when none does.
     */
    fun giveThePathWhichExists(path: String): String {
        // Example: for "/storage/emulated/0/A/B" where A is missing, this returns
        // "/storage/emulated/0".
        var file: File? = File(path)
        while (file != null && !file.exists()) file = file.parentFile
        return file?.path ?: path
    }

    fun copyMoveRootItems(files: ArrayList<FileDirItem>, destination: String, isCopyOperation: Boolean) {
        // Each item is copied to destination plus its own name without overwriting, so an existing
        // target throws and that item is skipped. A move deletes the source only after its copy
        // succeeds. Only the last error is kept, and a failed copy may leave a partial target
        // behind.
        Thread {
            var error: Throwable? = null
            files.forEach { item ->
                val source = File(item.path)
                val target = File(destination, source.name)
                runCatching {
                    source.copyRecursively(target, overwrite = false)
                    if (!isCopyOperation) source.deleteRecursively()
                }.onFailure { error = it }
            }
            // Back on the UI thread the last error, if any, is toasted, the screen reloads and
            // selection ends, whether or not anything failed.
            activity.runOnUiThread {
                error?.let { Toast.makeText(activity, it.message ?: it.toString(), Toast.LENGTH_LONG).show() }
                listener?.refreshFragment()
                finishActMode()
            }
        }.start()
    }

    /**
     * With an empty map no entry is skipped, so every existing file is overwritten.
     */
    fun tryDecompressingPaths(paths: List<String>, destination: String, callback: (Boolean) -> Unit) =
        decompressPaths(paths, destination, LinkedHashMap(), callback)

    /**
     * Extracts each zip into [destination]. An entry whose path is listed in [conflictResolutions]
     * with 1 is skipped when the target exists; any other existing target is overwritten.
     */
    fun decompressPaths(paths: List<String>, destination: String, conflictResolutions: LinkedHashMap<String, Int>, callback: (Boolean) -> Unit) {
        // The root is made canonical so that it compares like for like with the canonical targets
        // below.
        val root = File(destination).canonicalFile
        // Runs on the calling thread. Each zip succeeds or fails on its own and every zip is
        // tried, so callback gets true only when all do, and true for an empty list.
        val ok = paths.map { zipPath ->
            runCatching {
                ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        val target = File(root, entry.name).canonicalFile
                        // An entry that resolves outside the root throws, which marks this zip as
                        // failed and stops it, while files already written stay. Example: root
                        // "/sdcard/out" and entry "../x" give "/sdcard/x", which is rejected. The
                        // appended separator keeps "/sdcard/outer" from passing as inside
                        // "/sdcard/out".
                        if (target.path != root.path && !target.path.startsWith(root.path.trimEnd(File.separatorChar) + File.separator)) throw SecurityException(entry.name)
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else if (!(target.exists() && conflictResolutions[target.path] == 1)) {
                            // Parents are created because a zip may list a file before, or
                            // without, its folder entry.
                            target.parentFile?.mkdirs()
                            FileOutputStream(target).use { zip.copyTo(it) }
                        }
                        zip.closeEntry()
                        entry = zip.nextEntry
                    }
                }
                true
            }.getOrDefault(false)
        }.all { it }
        callback(ok)
    }

    override fun getItemCount(): Int = currentList().size

    /**
     * Type 1 is the grid layout and 0 the list layout; both holders expose the same views.
     */
    override fun getItemViewType(position: Int): Int = if (gridView) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val b = ItemFileGridListBinding.inflate(inflater, parent, false)
            ViewHolder(b.root, b.itemName, b.itemDetails, b.itemIcon, b.playIcon, b.itemCheckView)
        } else {
            val b = ItemFileDirListBinding.inflate(inflater, parent, false)
            ViewHolder(b.root, b.itemName, b.itemDetails, b.itemIcon, b.playIcon, b.itemCheckView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList()[position]
        // A blank name falls back to the last path segment.
        holder.name.text = item.name.ifBlank { File(item.path).name }
        holder.details.text = detailsOf(item)
        val (icon, isVideo) = getThumbNailItem(item)
        holder.play?.visibility = if (isVideo) View.VISIBLE else View.GONE
        val mime = item.mimeType.orEmpty()
        // Only non-folder images and videos go through Glide, and the kind icon covers both
        // loading and failure; everything else shows just the icon.
        if (!item.isDirectory && (mime.startsWith("image") || mime.startsWith("video"))) {
            if (!activity.isDestroyed) {
                Glide.with(activity).load(item.imageSource ?: getImagePathToLoad(item.isApk, item.path))
                    .placeholder(icon).error(icon).centerCrop().into(holder.icon)
            }
        } else {
            holder.icon.setImageResource(icon)
        }
        val selected = selectedKeys.contains(item.selectionKey)
        holder.check?.visibility = if (isSelecting()) View.VISIBLE else View.GONE
        holder.check?.isChecked = selected
        holder.itemView.isActivated = selected
        holder.itemView.setOnClickListener {
            // The position is read at click time because rows can move after binding; NO_POSITION
            // means the row is being removed.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (isSelecting()) toggleSelection(pos) else itemClick(currentList()[pos], pos)
        }
        // A long press always toggles and is consumed, so it starts selection and also works
        // during it.
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) toggleSelection(pos)
            true
        }
    }

    private fun detailsOf(item: ListItem): String {
        // Blank parts are dropped: a zero date leaves only the size or the item count, with no
        // trailing comma.
        val date = if (item.dateModified > 0) DateFormat.getDateFormat(activity).format(Date(item.dateModified)) else ""
        val amount = if (item.isDirectory) {
            activity.resources.getQuantityString(R.plurals.folder_items, item.childrenCount, item.childrenCount)
        } else {
            Formatter.formatShortFileSize(activity, item.size)
        }
        return listOf(amount, date).filter { it.isNotBlank() }.joinToString(", ")
    }

    class ViewHolder(
        root: View,
        val name: TextView,
        val details: TextView,
        val icon: ImageView,
        val play: ImageView?,
        val check: CheckView?
    ) : RecyclerView.ViewHolder(root)
}
