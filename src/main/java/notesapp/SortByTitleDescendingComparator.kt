/*
 * Orders titles descending, with the same Locale.ROOT lowercasing as SortByTitleComparator and p0
 * and p1 swapped.
 */
package notesapp

import java.util.Locale

class SortByTitleDescendingComparator : Comparator<NotesDatabase> {
    override fun compare(p0: NotesDatabase, p1: NotesDatabase): Int {
        return compareValues(p1.mTitle.lowercase(Locale.ROOT),
            p0.mTitle.lowercase(Locale.ROOT))
    }
}
