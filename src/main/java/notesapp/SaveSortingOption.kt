/*
 * Runs sortBy on the passed list with the chosen option, saves the option as "last_sorting", then
 * passes that list to the adapter on the main thread.
 */
package notesapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NotesScreenActivity.saveSortingOption(
    selectedOption: String,
    listItems: MutableList<NotesDatabase>
) {
    sortBy(selectedOption, listItems)
    DatabaseHelper.setStringSharedPreference(this,
        "last_sorting", selectedOption)
    withContext(Dispatchers.Main) {
        notesAdapter?.updateList(listItems)
    }
}
