package notesapp

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SearchListBinding
import com.zenrera.notelib.R
import com.google.android.material.R as MaterialR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity that filters the loaded notes by the text typed in its SearchView and opens a tapped
 * note, asking for a password first when the note is locked.
 */
class SearchNotesActivity : BaseParentActivityNotes(),ListenerNotes {
    val binding by lazy{ SearchListBinding.inflate(layoutInflater)}
    @Volatile
    var existingNotesList: MutableList<NotesDatabase> = mutableListOf()
    // The search for the text now in the box; an older one still running is cancelled.
    private var searchJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The SearchManager supplies the searchable configuration applied to this activity's
        // component at setSearchableInfo below.
        var searchManager=getSystemService(Context.SEARCH_SERVICE) as SearchManager
       (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply { showSoftInput(binding.searchView, 0)  }
        // Set focus on the SearchView
        binding.searchView.requestFocusFromTouch()
        // The inner text field is found by the Material library's id so its text and hint colours
        // can be set; if either lookup gives null, the colours are skipped.
        val searchEditText: EditText? =findViewById<SearchView>(R.id.search_view)?.findViewById(MaterialR.id.search_src_text)
        searchEditText?.setTextColor(resources.getColor(R.color.search_text_color))
        searchEditText?.setHintTextColor(resources.getColor(R.color.search_hint_color))

        binding.searchView.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            isSubmitButtonEnabled = false
            queryHint = context.getString(R.string.search_hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already runs on every change.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
                override fun onQueryTextChange(newText: String): Boolean {
                    // Cancelling first means only the newest query's result reaches the adapter; a
                    // cancelled search stops at its withContext boundary, so its result is never
                    // shown.
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        // Filter notes based on search query
                        val filteredNotesList = searchInNotes(newText)
                        if (filteredNotesList.isEmpty()) {
                            binding.imageView.doVisible()
                            binding.recyclerView.doGone()
                        } else {
                            binding.imageView.doGone()
                            binding.recyclerView.doVisible()
                            // Each non-empty result gets a new adapter instance rather than
                            // resubmitting to the old one.
                            notes_adapter = NotesScreenAdapter(this@SearchNotesActivity, this@SearchNotesActivity, false)
                            binding.recyclerView.adapter = notes_adapter
                            notes_adapter?.submitList(filteredNotesList)
                        }
                    }
                    return true
                }
            })
        }
        loadBannerAd(2)
        // onResume calls this again, so notes changed while the screen was away are picked up when
        // it returns.
        fetchNotesList()
    }
    override fun onResume() {
        super.onResume()
        fetchNotesList()
    }
    /**
     * Empty text returns the shared existingNotesList itself, not a copy. Otherwise each note
     * whose content or title contains the text, ignoring case, is kept in list order; "buy"
     * matches the title "Buy milk". Any throwable yields whatever had matched so far.
     */
    suspend fun searchInNotes(newText: String): MutableList<NotesDatabase> {
        return withContext(Dispatchers.IO) {
            val matchedList = mutableListOf<NotesDatabase>()
            try {
                if (newText.isEmpty()) {
                    existingNotesList
                } else {
                    existingNotesList.forEach { i ->
                        if (i.mContent.contains(newText, true) || i.mTitle.contains(newText, true)) {
                            matchedList.add(i)
                        }
                    }
                    matchedList
                }
            } catch (_: Throwable) {
                matchedList
            }
        }
    }

    var notes_adapter:NotesScreenAdapter?=null
    /**
     * Reads all notes off the main thread and drops those with both title and content empty. It
     * then publishes the list and re-runs the current query on the main thread, so the view
     * reflects the new data.
     */
    fun fetchNotesList() {
        CoroutineScope(Dispatchers.IO).launch {
            val databaseforNotes = DatabaseforNotes.getInstance(this@SearchNotesActivity)
            val notesList = databaseforNotes?.notesDatabaseDao()?.getAllNotes()?.filter { it.mTitle.isNotEmpty() || it.mContent.isNotEmpty() }?.toMutableList() ?: mutableListOf()
            // Notes whose field1 is "All" are excluded from search results. The list is trimmed
            // before it is shared, so a search never iterates it while it changes.
            notesList.removeIf { i ->
                i.field1 == "All"
            }
            existingNotesList = notesList
            // Taken after filtering, so a database holding only excluded notes also shows the
            // empty image.
            val isDbEmpty = existingNotesList.isEmpty()
            CoroutineScope(Dispatchers.Main).launch {
                // A null query is treated as empty, which shows every loaded note.
                val shownList = searchInNotes(binding.searchView.query?.toString() ?: "")
                if (isDbEmpty || shownList.isEmpty()) {
                    binding.imageView.doVisible()
                    binding.recyclerView.doGone()
                } else {
                    binding.imageView.doGone()
                    binding.recyclerView.doVisible()
                    notes_adapter = NotesScreenAdapter(this@SearchNotesActivity, this@SearchNotesActivity, false)
                    binding.recyclerView.adapter=notes_adapter
                    notes_adapter?.submitList(shownList)
                }
            }
        }
    }
    /**
     * Unlocked notes open directly, while locked ones first show EnterPassword, which is checked
     * against a stored key.
     */
    override fun noteItem(item: NotesDatabase) {
        lifecycleScope.launch {
            if(!item.isLocked)
            run {
                val intent = Intent(this@SearchNotesActivity, WriteNoteActivity::class.java)
                intent.putExtra("IS_NEW_NOTE", false)
                // The note is handed over through DataholderForNote and must be set before
                // startActivity; the intent only carries IS_NEW_NOTE as false.
                DataholderForNote.setNoteValue(item)
                startActivity(intent)
                // Clearing the text without submitting fires onQueryTextChange with an empty
                // string, so the full list is shown on return.
                binding.searchView.setQuery("", false)
            }
            else run {
                var pwdKey:String? = ""
                // The stored key comes from one of two preference sources, each under a different
                // key name, chosen by fromVideoDownloader().
                if (!fromVideoDownloader())  pwdKey = DatabaseHelper.getHiderSharedPreference("com.beldarex.hiderx",this@SearchNotesActivity,"PASS_WORD","")
                else pwdKey = DatabaseHelper.getHiderSharedPreference("com.music.rockes",this@SearchNotesActivity,"PIN_VALUE","")
                val title = getString(R.string.password_dialog_title)
                EnterPassword(this@SearchNotesActivity,false,title,pwdKey ){
                    // "correct_pwd" opens the note the same way as the unlocked path, and
                    // "reset_pwd" opens ResetPassword; any other result does nothing.
                    if(it.equals("correct_pwd")){
                        val intent = Intent(this@SearchNotesActivity, WriteNoteActivity::class.java)
                        intent.putExtra("IS_NEW_NOTE", false)
                        DataholderForNote.setNoteValue(item)
                        startActivity(intent)
                        binding.searchView.setQuery("", false)
                    }
                    else if(it.equals("reset_pwd")){
                        ResetPassword(this@SearchNotesActivity,function = {}).show()
                    }
                }.show()
            }
        }
    }
    /**
     * The multi-select callbacks from ListenerNotes do nothing on this screen.
     */
    override fun multiSelectAdd(item: NotesDatabase) {}
    override fun multiSelectDelete(item: NotesDatabase) {}
}
