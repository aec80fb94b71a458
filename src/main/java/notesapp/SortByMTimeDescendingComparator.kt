/*
 * Orders notes by mTime in descending order; swapping p0 and p1 reverses the comparison.
 */
package notesapp

class SortByMTimeDescendingComparator : Comparator<NotesDatabase> {
    override fun compare(p0: NotesDatabase, p1: NotesDatabase): Int {
        return compareValues(p1.mTime, p0.mTime)
    }
}
