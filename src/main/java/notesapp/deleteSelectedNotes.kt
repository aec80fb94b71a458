/*
 * Deletes each selected note and forgets the last item once no notes remain, then refreshes the
 * list and ends multi-select on the main thread.
 */
package notesapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NotesScreenActivity.deleteSelectedNotes() {
    val db = DatabaseforNotes.getInstance(this)
    val dao = db?.notesDatabaseDao()

    listItems.forEach { dao?.deleteNote(it) }

    // A null DAO gives null here, not false, so the last item is kept.
    if (dao?.isTableNotEmpty() == false) {
        setLastItem(null)
        DatabaseHelper.setStringSharedPreference(this, "lastItem", null)
    }

    withContext(Dispatchers.Main) {
        refreshAndCloseMultiSelect()
    }
}
