/*
 * Deletes a category and refreshes the list. "All" clears every row and saves an empty button
 * list, while any other name removes only that category's notes and its entry via deleteFromJson.
 * Cancellation is rethrown so the coroutine still stops, and other errors show a toast and reload
 * the list.
 */
package notesapp

import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NoteCategoryEdit.deleteCategory(item: TopButton) {
    try {
        val dao = DatabaseforNotes.getInstance(this)?.notesDatabaseDao()
        if (item.name == "All") {
            dao?.deleteAll()
            val returnListOfTopButton = arrayListOf<TopButton>()
            DatabaseHelper.saveListToSharedPreferences(this, returnListOfTopButton)
        } else {
            dao?.deleteNotesByCategory(item.name)
            deleteFromJson(item)
        }


        // A null dao counts as not empty here, so lastItem is cleared only when the dao reports an
        // empty table.
        if (!(dao?.isTableNotEmpty() ?: true)) {
            lastItem = null
            DatabaseHelper.setStringSharedPreference(this, "lastItem", null)
        }
        setUpAdapter()

    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        // A failure is shown to the user, and the list is reloaded to show what is left
        withContext(Dispatchers.Main) {
            Toast.makeText(this@deleteCategory, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
        }
        setUpAdapter()
    }

}
