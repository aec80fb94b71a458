/*
 * Stores the given category under the "lastItem" string preference.
 */
package notesapp

internal suspend fun NotesScreenActivity.saveLastItem(
    savedCategory: String
) = DatabaseHelper.setStringSharedPreference(this, "lastItem", savedCategory)
