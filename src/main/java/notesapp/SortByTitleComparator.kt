/*
 * Orders titles ascending, ignoring case; Locale.ROOT keeps the lowercasing the same on any device
 * locale.
 */
package notesapp

import java.util.Locale

class SortByTitleComparator : Comparator<NotesDatabase> {
    override fun compare(p0: NotesDatabase, p1: NotesDatabase): Int {
        return compareValues(p0.mTitle.lowercase(Locale.ROOT),
            p1.mTitle.lowercase(Locale.ROOT))
    }
}
