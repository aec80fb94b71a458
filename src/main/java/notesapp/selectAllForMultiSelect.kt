/*
 * Empties listItems, then asks the adapter, if there is one, to select all.
 */
package notesapp

internal suspend fun NotesScreenActivity.selectAllForMultiSelect() {
    listItems.clear()
    notesAdapter?.selectAll()
}
