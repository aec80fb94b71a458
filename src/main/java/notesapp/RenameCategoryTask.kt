/*
 * Runs as a suspend call that checks the database for the new title, bulk-updates note categories,
 * and then renames the matching entry in a copy of the adapter's list. The copy is then saved to
 * shared preferences and the adapter rebuilt.
 */
package notesapp

import android.widget.PopupWindow
import com.zenrera.notelib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.widget.Toast

/**
 * Renames the category of [item] to [title] in the notes database and in the saved category list.
 * Shows a toast instead when a category with that title already exists.
 */
internal class RenameCategoryTask(
    private val edit: NoteCategoryEdit,
    private val title: String,
    private val item: TopButton,
    private val popupWindow: PopupWindow
) {

    suspend operator fun invoke() {
        // Any exception, including a failed adapter cast, silently skips the remaining steps and
        // leaves the popup open.
        runCatching {
            val db = DatabaseforNotes.getInstance(edit)
            val noteDao = db?.notesDatabaseDao()
            val isCategoryExist = noteDao?.isCategoryExists(title)
            if (isCategoryExist == true) {
                // The toast is posted on the main dispatcher because invoke may run on a
                // background one.
                withContext(Dispatchers.Main){
                    Toast.makeText(
                        edit,
                        edit.getString(R.string.category_already_exists), Toast.LENGTH_SHORT
                    ).show()
                }
                // Because runCatching is inline, this return leaves invoke entirely, so nothing is
                // renamed and the popup stays open.
                return
            }
            if (noteDao != null) {
                noteDao.updateAllNoteCategory(title, item.name)

            }
            val adapter = edit.binding.listView.adapter as NoteCategoryEdit.MyAdapter
            val itemsArray = adapter.items.toMutableList()
            // Only the first entry with the old name is renamed. If none match, the list is saved
            // unchanged.
            val itemToUpdate = itemsArray.find { it.name == item.name }
            itemToUpdate?.name = title
            DatabaseHelper.saveListToSharedPreferences(edit, itemsArray)
            edit.setUpAdapter()
            popupWindow.dismiss()
        }
    }
}
