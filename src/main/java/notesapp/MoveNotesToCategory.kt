/*
 * Moves each note in listItems to the given category with one DAO call per note, then closes
 * multi-select mode on the main thread.
 */
package notesapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NotesScreenActivity.moveNotesToCategory(
    savedCategory: String
) {
    listItems.forEach { item ->
        DatabaseforNotes.getInstance(this)?.notesDatabaseDao()?.moveNoteCategory(
            itemId = item.id,
            newTitle = savedCategory
        )
    }
    withContext(Dispatchers.Main) {
        closeMultiSelectMode()
    }
}
