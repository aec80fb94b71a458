/*
 * Callbacks for a notes list: opening a note and adding or removing a note from a multi-selection,
 * each given the affected NotesDatabase item.
 */
package notesapp

interface ListenerNotes {
    fun noteItem(item: NotesDatabase)
    fun multiSelectAdd(item:NotesDatabase)
    fun multiSelectDelete(item:NotesDatabase)
}
