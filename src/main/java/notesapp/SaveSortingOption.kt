package notesapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun NotesScreenActivity.saveSortingOption(
    selectedOption: String,
    listItems: List<NotesDatabase>
) {
    // The option string is stored unchanged under "last_sorting".
    sortBy(selectedOption, listItems)
    DatabaseHelper.setStringSharedPreference(this,
        "last_sorting", selectedOption)
    // The adapter is updated on the Main dispatcher.
    withContext(Dispatchers.Main) {
        notesAdapter?.updateList(listItems)
    }
}
