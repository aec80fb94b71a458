/*
 * Orders notes ascending by mTime, using compareValues.
 */
package notesapp

class SortByMTimeComparator : Comparator<NotesDatabase> {
    override fun compare(p0: NotesDatabase, p1: NotesDatabase): Int {
        return compareValues(p0.mTime, p1.mTime)
    }
}
