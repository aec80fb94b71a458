/*
 * Adds a user-named category. If that title already exists, a short toast is shown on the main
 * thread and nothing changes. Otherwise a category row is inserted, the title is added to the
 * adapter's current buttons, and the list is saved to shared preferences before the adapter is
 * rebuilt.
 */
package notesapp

import com.zenrera.notelib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.widget.Toast

suspend fun NoteCategoryEdit.createCategory(title: String) {
    val instance = DatabaseforNotes.getInstance(this)
    val dao = instance?.notesDatabaseDao()

    if (dao?.isCategoryExists(title) == true) {
        withContext(Dispatchers.Main){
            Toast.makeText(this@createCategory, getString(R.string.stringResourceD), Toast.LENGTH_SHORT).show()
        }
        return
    }
    dao?.insertNote(NotesDatabase(0, field1 = title, listPhotos = arrayListOf()))


    val adapter = this.binding.listView.adapter as NoteCategoryEdit.MyAdapter


    // "All" goes in at index 0 and gets its own row only when none exists, so later calls skip it.
    // For example, [Work] plus "Home" with no "All" row gives [All, Work, Home].
    val updatedList: MutableList<TopButton> = adapter.items.toMutableList().also { list ->
        if (dao != null && !dao.isCategoryExists("All")) {
            list.add(0, TopButton("All", 0))

            dao.insertNote(NotesDatabase(0, field1 = "All", listPhotos = arrayListOf()))
        }
        list.add(TopButton(title, 0))
    }
    DatabaseHelper.saveListToSharedPreferences(this, updatedList)
    setUpAdapter()
}
