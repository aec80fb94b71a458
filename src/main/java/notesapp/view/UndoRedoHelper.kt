/*
 * Keeps undo and redo stacks of full text snapshots for an EditText and tints two buttons by
 * whether each stack has entries. A text watcher records the pre-edit text on each user edit. undo
 * and redo move snapshots between the stacks and replace the field's content, raising a flag so
 * those replacements are not recorded as new edits.
 */
package notesapp.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.zenrera.notelib.R
import notesapp.setTint
import java.util.Stack

class UndoRedoHelper(
    private val editText: EditText,
    private val undoButton: ImageView,
    private val redoButton: ImageView
) {
    private val undoStack = Stack<Editable>()
    private val redoStack = Stack<Editable>()
    private var isUndoOrRedo = false

    init {
        editText.addTextChangedListener(object : TextWatcher {
            private var beforeChange: Editable? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (!isUndoOrRedo) {
                    // Capture the state before change using Editable.Factory
                    beforeChange = Editable.Factory.getInstance().newEditable(s)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!isUndoOrRedo && beforeChange != null) {
                    undoStack.push(beforeChange)
                    // A fresh edit makes the redo history stale, so it is discarded.
                    redoStack.clear()
                    updateButtons()
                }
            }
        })
        updateButtons()
    }

    private fun safelyReplaceText(newText: Editable) {
        // Access the Editable directly and replace its content
        editText.text.replace(0, editText.text.length, newText)
    }

    private fun updateButtons() {
        val undoTint = if (undoStack.isNotEmpty()) R.color.buttonEnabled else R.color.buttonDisabled
        val redoTint = if (redoStack.isNotEmpty()) R.color.buttonEnabled else R.color.buttonDisabled

        undoButton.setTint(undoTint)
        redoButton.setTint(redoTint)

    }
    fun redo() {
        if (redoStack.isNotEmpty()) {
            val currentText = Editable.Factory.getInstance().newEditable(editText.text)
            undoStack.push(currentText)

            val redoText = redoStack.pop()
            isUndoOrRedo = true
            safelyReplaceText(redoText)
            isUndoOrRedo = false
            updateButtons()
        }
    }

    fun undo() {
        if (undoStack.isNotEmpty()) {
            // Pushing the current text onto redoStack lets redo return to it; for example, after
            // typing "a" and then "ab", undo shows "a" and leaves "ab" on redoStack.
            val currentText = Editable.Factory.getInstance().newEditable(editText.text)
            redoStack.push(currentText)

            val undoText = undoStack.pop()
            // The flag stops the watcher from pushing this replacement onto undoStack and clearing
            // redoStack.
            isUndoOrRedo = true
            safelyReplaceText(undoText)
            isUndoOrRedo = false
            updateButtons()
        }
    }
}
