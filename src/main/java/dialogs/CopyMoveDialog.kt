package dialogs

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.util.Locale

/**
 * Picks the folder that a copy or move goes to, starting at [currentPath]. The list holds the
 * folders of the shown folder (and its files when [pickFile] is set, a tap on one picks it), hidden
 * ones only with [showHidden], and ".." first when [canGoUp] allows climbing above the start.
 * With [showConfirmButton] a tap opens a folder and the [title] button picks the shown one;
 * without it a tap on a folder picks it.
 */
class CopyMoveDialog(
    activity: Activity,
    currentPath: String,
    title: String,
    private val dialogTitle: String,
    private val pickFile: Boolean,
    private val showHidden: Boolean,
    showConfirmButton: Boolean,
    private val canGoUp: Boolean,
    private val callback: (path: String) -> Unit
) {
    private var folder = File(currentPath).takeIf { it.isDirectory } ?: File(currentPath).parentFile ?: File("/")
    private val startFolder = folder
    private var entries: List<File> = emptyList()
    private val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, ArrayList())
    private val dialog: AlertDialog

    init {
        val list = ListView(activity)
        list.adapter = adapter
        dialog = AlertDialog.Builder(activity)
            .setView(list)
            .apply { if (showConfirmButton) setPositiveButton(title) { _, _ -> callback(folder.absolutePath) } }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        list.setOnItemClickListener { _, _, position, _ ->
            val picked = if (hasUpRow()) {
                if (position == 0) folder.parentFile else entries[position - 1]
            } else {
                entries[position]
            }
            when {
                picked == null -> Unit
                picked.isFile -> {
                    dialog.dismiss()
                    callback(picked.absolutePath)
                }
                showConfirmButton -> show(picked)
                else -> {
                    dialog.dismiss()
                    callback(picked.absolutePath)
                }
            }
        }
        show(folder)
        dialog.show()
    }

    private fun hasUpRow() = (canGoUp || folder != startFolder) && folder.parentFile != null

    private fun show(dir: File) {
        folder = dir
        entries = (dir.listFiles() ?: emptyArray())
            .filter { (pickFile || it.isDirectory) && (showHidden || !it.name.startsWith(".")) }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase(Locale.getDefault()) }))
        val names = entries.map { it.name }
        adapter.clear()
        adapter.addAll(if (hasUpRow()) listOf("..") + names else names)
        dialog.setTitle("$dialogTitle\n${dir.absolutePath}")
    }
}
