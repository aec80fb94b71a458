package notesapp

import com.zenrera.notelib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastFactory

suspend fun NoteCategoryEdit.createCategory(title: String) {
    val instance = DatabaseforNotes.getInstance(this)
    val dao = instance?.notesDatabaseDao()

    // A duplicate title only shows a toast. Nothing is inserted or saved.
    if (dao?.isCategoryExists(title) == true) {
        withContext(Dispatchers.Main){
            ToastFactory.create(this@createCategory, getString(R.string.stringResourceD)).show()
        }
        return
    }
    // If the instance is null, the inserts are skipped but the new title is still saved to the
    // list.
    dao?.insertNote(NotesDatabase(category = "$title", categoryList = arrayListOf()))


    val adapter = this._binding.recyclerView.adapter as NoteCategoryEdit.MyAdapter


    val updatedList: MutableList<TopButton> = adapter.items.toMutableList().also { list ->
        if (dao != null && !dao.isCategoryExists("All")) {
            list.add(0, TopButton("All", 0))

            dao.insertNote(NotesDatabase(category = "All", categoryList = arrayListOf()))
        }
        list.add(TopButton(title, 0))
    }
    DatabaseHelper.saveListToSharedPreferences(this, updatedList)
    setUpAdapter()
}
