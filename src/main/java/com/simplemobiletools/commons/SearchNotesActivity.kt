/*
 * Shows a searchable list of saved notes. fetchNotesList loads notes from the database on an IO
 * coroutine, drops unusable ones and stores the result in notes. The SearchView listener filters
 * that field as the user types and installs a fresh NotesScreenAdapter on the RecyclerView,
 * switching between the list and an empty-state image. A generation counter keeps late filter
 * results from overwriting newer ones. Tapping a note opens WriteNoteActivity, going through a
 * password dialog first when the note is locked.
 */
package com.simplemobiletools.commons

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.activity.CalculatorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notesapp.DataholderForNote
import notesapp.DatabaseforNotes
import notesapp.EnterPassword
import notesapp.NotesScreenAdapter
import notesapp.WriteNoteActivity
import notescore.BaseActivity
import notescore.NoteItem
import notescore.NoteItemListener
import notescore.ResetPasswordDialog
import viewutils.ViewHelpers

class SearchNotesActivity : BaseActivity(), NoteItemListener {

    @Volatile
    private var notes: MutableList<NoteItem> = mutableListOf()

    /**
     * Only the main thread increments this, once per query change. Each filter job captures the
     * value and applies its result only if it is still current. Typing "a" then "ab" gives
     * generations 1 and 2, so if the "a" result arrives last it is dropped because 1 != 2.
     */
    private var searchGeneration = 0

    /**
     * Holds the adapter most recently installed on the list; each refresh builds a new instance
     * instead of updating this one.
     */
    private var adapter: NotesScreenAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(findViewById<SearchView>(R.id.R1), 0)
        findViewById<SearchView>(R.id.R1)?.requestFocusFromTouch()

        val searchEditText = findViewById<SearchView>(R.id.R1)?.findViewById<EditText>(R.id.T1)
        searchEditText?.setTextColor(resources.getColor(R.color.h))
        searchEditText?.setHintTextColor(resources.getColor(R.color.i))

        findViewById<SearchView>(R.id.R1)?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            isSubmitButtonEnabled = false
            queryHint = context.getString(R.string.F0)

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on every text change.
                override fun onQueryTextSubmit(query: String): Boolean = false

                override fun onQueryTextChange(newText: String): Boolean {
                    // The counter is bumped even for empty text, so clearing the box also discards
                    // any filter job still in flight.
                    val generation = ++searchGeneration
                    // An empty query shows the full loaded list synchronously, and the empty-state
                    // image appears only when no notes were loaded at all.
                    if (TextUtils.isEmpty(newText)) {
                        val noNotes = notes.isEmpty()
                        this@SearchNotesActivity.findViewById<ImageView>(R.id.h0)?.apply {
                            if (noNotes) ViewHelpers.show(this) else ViewHelpers.hide(this)
                        }
                        this@SearchNotesActivity.findViewById<RecyclerView>(R.id.r1)?.apply {
                            if (noNotes) ViewHelpers.hide(this) else ViewHelpers.show(this)
                        }
                        setAdapter(NotesScreenAdapter(this@SearchNotesActivity, notes, this@SearchNotesActivity, false))
                        this@SearchNotesActivity.findViewById<RecyclerView>(R.id.r1)?.adapter = getAdapter()
                    } else {
                        // filterNotes reads the notes field once when its loop starts, so it walks
                        // whichever list was current at that moment, even if a fetch replaces it
                        // midway.
                        CoroutineScope(Dispatchers.IO).launch {
                            val filteredNoteList = filterNotes(newText)
                            CoroutineScope(Dispatchers.Main).launch {
                                if (generation != searchGeneration) return@launch
                                if (filteredNoteList.isEmpty()) {
                                    this@SearchNotesActivity.findViewById<ImageView>(R.id.h0)?.apply {
                                        ViewHelpers.show(this)
                                    }
                                    this@SearchNotesActivity.findViewById<RecyclerView>(R.id.r1)?.apply {
                                        ViewHelpers.hide(this)
                                    }
                                } else {
                                    this@SearchNotesActivity.findViewById<ImageView>(R.id.h0)?.apply {
                                        ViewHelpers.hide(this)
                                    }
                                    this@SearchNotesActivity.findViewById<RecyclerView>(R.id.r1)?.apply {
                                        ViewHelpers.show(this)
                                    }
                                    setAdapter(NotesScreenAdapter(this@SearchNotesActivity, filteredNoteList, this@SearchNotesActivity, false))
                                    this@SearchNotesActivity.findViewById<RecyclerView>(R.id.r1)?.adapter = getAdapter()
                                }
                            }
                        }
                    }
                    return true
                }
            })
        }
        if (!isSetupDone()) {
            doSetup()
        }
        fetchNotesList()
    }

    /**
     * Refreshing here brings in edits made in WriteNoteActivity; together with onCreate, this
     * means the first launch fetches twice.
     */
    override fun onResume() {
        super.onResume()
        fetchNotesList()
    }

    override fun onNoteLongClick(item: NoteItem) {}

    /**
     * Locked notes are checked against the saved "PASS_WORD" string. The result "correct_pwd"
     * opens the editor, "reset_pwd" offers a reset that can launch CalculatorActivity with
     * FROM_NOTES, and any other result does nothing.
     */
    override fun onNoteClick(note: NoteItem) {
        if (note.isLocked()) {
            val password = HiderUtils.getSavedString(this, "PASS_WORD")
            EnterPassword(this@SearchNotesActivity, false,
                getString(R.string.l0), password) {
                if (it == "correct_pwd") {
                    Intent(this@SearchNotesActivity, WriteNoteActivity::class.java).apply {
                        putExtra("IS_NEW_NOTE",false)
                        // The note travels through DataholderForNote rather than as an intent
                        // extra, so it has to be set before startActivity.
                        DataholderForNote.setNote(note)
                        startActivity(this)
                        // Clearing the query fires onQueryTextChange with empty text, which
                        // restores the full list for when the user comes back.
                        findViewById<SearchView>(R.id.R1).setQuery("", false)
                    }
                } else if (it == "reset_pwd") {
                    ResetPasswordDialog(this@SearchNotesActivity) { isForPassword ->
                        if (isForPassword) {
                            val intent = Intent(this@SearchNotesActivity, CalculatorActivity::class.java)
                            intent.putExtra("FROM_NOTES", true)
                            startActivity(intent)
                        }
                    }.show()
                }
            }.show()
        } else {
            Intent(this, WriteNoteActivity::class.java).apply {
                putExtra("IS_NEW_NOTE",false)
                DataholderForNote.setNote(note)
                startActivity(this)
                findViewById<SearchView>(R.id.R1).setQuery("", false)
            }
        }
    }

    override fun onNoteOptionsClick(item: NoteItem) {}

    fun fetchNotesList() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = DatabaseforNotes.getInstance(this@SearchNotesActivity)
            // Keeps only notes whose title and content are both non-empty; a null database or dao
            // gives an empty list.
            val dataList = db?.noteDao()?.getAllNotes()?.filter { (it.content().isNotEmpty() && it.title().isNotEmpty()) }
            val fetchedNotes = if (dataList.isNullOrEmpty()) {
                mutableListOf<NoteItem>()
            } else {
                dataList.toMutableList()
            }
            // Notes whose category is exactly "All" never appear in search results.
            fetchedNotes.removeIf { isAllCategory(it) }
            notes = fetchedNotes

            val emptyList = fetchedNotes.isEmpty()
            CoroutineScope(Dispatchers.Main).launch {
                // The current query is re-applied, so a refresh from onResume keeps an active
                // search. With "work" typed, only matching notes are shown instead of all of them.
                val query = findViewById<SearchView>(R.id.R1)?.query?.toString().orEmpty()
                val shownNotes = if (query.isEmpty()) fetchedNotes else filterNotes(query)
                // In the empty branch the previous adapter stays attached and only the view is
                // hidden.
                if (emptyList || shownNotes.isEmpty()) {
                    findViewById<ImageView>(R.id.h0)?.apply {
                        ViewHelpers.show(this)
                    }
                    findViewById<RecyclerView>(R.id.r1)?.apply {
                        ViewHelpers.hide(this)
                    }
                } else {
                    findViewById<ImageView>(R.id.h0)?.apply {
                        ViewHelpers.hide(this)
                    }
                    findViewById<RecyclerView>(R.id.r1)?.apply {
                        ViewHelpers.show(this)
                    }
                    setAdapter(NotesScreenAdapter(this@SearchNotesActivity, shownNotes, this@SearchNotesActivity, false))
                    findViewById<RecyclerView>(R.id.r1)?.adapter = getAdapter()
                }
            }
        }
    }

    private fun isAllCategory(it: NoteItem): Boolean {
        return (it.category() == "All")
    }

    /**
     * Matching is a case-insensitive substring test on title or category; note content is not
     * searched. For example, "wor" matches a title "Work plan" or a category "Work". A new list is
     * returned, and notes is left unchanged.
     */
    fun filterNotes(query: String): List<NoteItem> {
        val filteredList = ArrayList<NoteItem>()
        for (note in notes) {
            if (note.title().contains(query, ignoreCase = true) ||
                note.category().contains(query, ignoreCase = true)
            ) {
                filteredList.add(note)
            }
        }
        return filteredList
    }

    /**
     * Replaces the list that later searches filter, without refreshing the views.
     */
    fun setNotes(notes: MutableList<NoteItem>) {
        this.notes = notes
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change what later
     * searches see.
     */
    fun getNotes(): MutableList<NoteItem> {
        return notes
    }

    fun getAdapter(): NotesScreenAdapter? {
        return adapter
    }

    fun setAdapter(u1: NotesScreenAdapter) {
        adapter = u1
    }
}
