/*
 * Returns the stored last item, or null when none is saved.
 */
package notesapp

internal suspend fun NotesScreenActivity.loadLastItem(): String? {
    return DatabaseHelper.getStringSharedPreference(this, "lastItem", null)
}
