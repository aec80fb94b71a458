/*
 * Applies one drag step by swapping two entries on the main thread and notifying the adapter, then
 * saves the new order.
 */
package notesapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections

/**
 * One lock is shared by every call, so each swap and its save finish before the next move begins.
 */
private val moveMutex = Mutex()

suspend fun NoteCategoryEdit.moveItemAndSave(
    adapter: NoteCategoryEdit.MyAdapter,
    fromPosition: Int,
    toPosition: Int
) {
    moveMutex.withLock {
        // The swap and notifyItemMoved run together on the main thread.
        withContext(Dispatchers.Main) {
            Collections.swap(adapter.items, fromPosition, toPosition)
            adapter.notifyItemMoved(fromPosition, toPosition)
        }
        DatabaseHelper.saveListToSharedPreferences(this, adapter.items)
    }
}
