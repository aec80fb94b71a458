/*
 * Keeps one NotesDatabase value in a process-wide enum singleton, read and set through the
 * companion; it is null until set.
 */
package notesapp

enum class DataholderForNote{
    INSTANCE;

    var mfinalNoteValue: NotesDatabase? = null

    companion object {
        fun setNoteValue(objectList: NotesDatabase?) {
            INSTANCE.mfinalNoteValue = objectList
        }

        fun getNoteValue(): NotesDatabase? {
            return INSTANCE.mfinalNoteValue
        }
    }
}
