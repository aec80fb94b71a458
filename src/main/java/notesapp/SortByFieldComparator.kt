/*
 * Orders notes ascending by the Long value that field2toLong returns.
 */
package notesapp

class SortByFieldComparator : Comparator<NotesDatabase> {
    override fun compare(p0: NotesDatabase, p1: NotesDatabase): Int {
        return compareValues(p0.field2toLong(), p1.field2toLong())
    }
}
