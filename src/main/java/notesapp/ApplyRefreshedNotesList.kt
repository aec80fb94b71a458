/*
 * Shows either the notes list or the empty-state view, depending on whether tmpLst has entries.
 * Both branches clear the selection and leave multi-select mode. The category bar is rebuilt only
 * when categoryNotify is set.
 */
package notesapp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenrera.notelib.R

internal fun NotesScreenActivity.applyRefreshedNotesList(
    tmpLst: List<NotesDatabase>,
    sortedNotesList: List<NotesDatabase>?,
    notesViewSpanCount: Int?,
    categoryNotify: Boolean,
    listSaved: List<TopButton>
): Result<Unit> {
    // runCatching turns any exception from these view updates into Result.failure, so callers have
    // to check the returned value.
    return runCatching {
        _binding.lockScreen.visibility = View.GONE
        if (tmpLst.isNotEmpty()) {
            _binding.floatingAddButton.animation = null

            _binding.addNote.setBackgroundAndIconTint(
                R.color.colorResourceA,
                R.color.colorResourceN
            )
            _binding.notesRv.doVisible()
            _binding.zrp.doGone()
            listItems.clear()
            // This is cleared before the adapter is built below, so the new adapter gets
            // isSelectedState false.
            multiselectOpen = false
            selectText()
            hideToolbarAsMultiSelect()
            // A new adapter is created and attached only when a sorted list is passed. With null,
            // the RecyclerView keeps its current adapter and contents.
            sortedNotesList?.let { sortedNotesList ->
                notesAdapter = NotesScreenAdapter(
                    this,
                    this,
                    isSelectedState = multiselectOpen
                )
                _binding.notesRv.adapter = notesAdapter
                notesAdapter?.submitList(sortedNotesList)
                // A null span count leaves the current layout manager in place.
                notesViewSpanCount?.let {
                    _binding.notesRv.layoutManager = StaggeredGridLayoutManager(notesViewSpanCount, RecyclerView.VERTICAL)
                }

            }

        } else {
            _binding.addNote.setBackgroundAndIconTint(
                R.color.colorResourceN,
                R.color.colorResourceA
            )
            _binding.notesRv.doGone()
            _binding.zrp.doVisible()
            floatingAnimation()
            listItems.clear()
            multiselectOpen = false
            selectText()

            hideToolbarAsMultiSelect()
        }

        if (categoryNotify) {
            setUpAdapter(listSaved)
        }
    }
}
