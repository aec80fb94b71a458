package notesapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

suspend fun NoteCategoryEdit.moveItemAndSave(
    adapter: NoteCategoryEdit.MyAdapter,
    fromPosition: Int,
    toPosition: Int
) {
    Collections.swap(adapter.items, fromPosition, toPosition)
    // notifyItemMoved must run on the main thread, and the list is already swapped by then.
    withContext(Dispatchers.Main) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }
    DatabaseHelper.saveListToSharedPreferences(this, adapter.items)
}
