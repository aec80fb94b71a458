/*
 * Uses the same key as SortByFieldComparator, with the arguments swapped to give descending order.
 */
package notesapp

class SortByFieldDescendingComparator : Comparator<NotesDatabase> {
    override fun compare(p0: NotesDatabase, p1: NotesDatabase): Int {
        return compareValues(p1.field2toLong(), p0.field2toLong())
    }
}
