/*
 * Refreshes the list around the last item, flagging when none is set, then ends multi-select.
 */
package notesapp

internal fun NotesScreenActivity.refreshAndCloseMultiSelect() {
    refreshNotesList(getLastItem(), getLastItem() == null)
    closeMultiSelectMode()
}
