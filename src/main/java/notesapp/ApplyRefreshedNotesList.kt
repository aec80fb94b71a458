package notesapp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenrera.notelib.R
import kotlin.jvm.internal.Ref

/**
 * Resets multi-select and shows either the notes grid or the empty-state view. Any exception is
 * returned as a failure rather than thrown.
 */
private suspend fun NotesScreenActivity.applyRefreshedNotesList(
    tmpLst: Ref.ObjectRef<List<NotesDatabase>>,
    sortedNotesList: List<NotesDatabase>?,
    notesViewSpanCount: Int?,
    categoryNotify: Boolean,
    listSaved: Ref.ObjectRef<List<TopButton>>
): Result<Unit> {
    return runCatching {
        _binding.h.visibility = View.GONE
        // The tint colours below are swapped between the two branches.
        if (tmpLst.element.isNotEmpty()) {
            _binding.b.animation = null

            setBackgroundAndIconTint(
                _binding.k,
                R.color.colorResourceA,
                R.color.colorResourceN
            )
            _binding.m.doVisible()
            _binding.r.doGone()
            // The selection is cleared in both branches, so no selected notes survive a refresh.
            listItems.clear()
            multiselectOpen = false
            selectText()
            hideToolbarAsMultiSelect()
            // With a null list, the current adapter and its items are left unchanged.
            sortedNotesList?.let { sortedNotesList ->
                notesAdapter = NotesScreenAdapter(
                    this,
                    this,
                    multiSelect = multiselectOpen
                )
                _binding.m.adapter = notesAdapter
                notesAdapter?.submitList(sortedNotesList)
                // The layout manager is replaced only when a span count is supplied.
                notesViewSpanCount?.let {
                    _binding.m.layoutManager = StaggeredGridLayoutManager(notesViewSpanCount, RecyclerView.VERTICAL)
                }

            }

        } else {
            setBackgroundAndIconTint(
                _binding.k,
                R.color.colorResourceN,
                R.color.colorResourceA
            )
            _binding.m.doGone()
            _binding.r.doVisible()
            floatingAnimation()
            listItems.clear()
            multiselectOpen = false
            selectText()

            hideToolbarAsMultiSelect()
        }

        // The category buttons are rebuilt whether or not any notes exist.
        if (categoryNotify) {
            setUpAdapter(listSaved.element)
        }
    }
}
