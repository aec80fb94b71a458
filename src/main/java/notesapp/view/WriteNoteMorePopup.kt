package notesapp.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrera.notelib.R
import notesapp.NotesDatabase

/**
 * The note editor's overflow menu under [anchor]: lock or unlock, favourite, share and delete.
 * [lockState] 0 means the note is locked, so the first entry offers to unlock it; [isFav] "Y" marks
 * a favourite. Each entry closes the menu and reports to the activity, which must implement
 * [WriteNoteMorePopupCallback].
 */
class WriteNoteMorePopup(
    val activity: AppCompatActivity,
    anchor: View,
    lockState: Int,
    isFav: String,
    val note: NotesDatabase?
) {
    interface WriteNoteMorePopupCallback {
        fun onDeleteClicked()
        fun onFavoriteClicked()
        fun onLockClicked()
        fun onShareClicked()
    }

    private val callback get() = activity as WriteNoteMorePopupCallback

    val popupWindow: PopupWindow

    init {
        val layout = LayoutInflater.from(activity).inflate(R.layout.write_note_more_popup, null)
        popupWindow = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        layout.findViewById<TextView>(R.id.more_popup_lock).apply {
            setText(if (lockState == 0) R.string.unlock_note else R.string.lock_note)
            setOnClickListener { popupWindow.dismiss(); callback.onLockClicked() }
        }
        layout.findViewById<TextView>(R.id.more_popup_favourite).apply {
            setText(if (isFav == "Y") R.string.remove_from_favourites else R.string.add_to_favourites)
            setOnClickListener { popupWindow.dismiss(); callback.onFavoriteClicked() }
        }
        layout.findViewById<TextView>(R.id.more_popup_share).setOnClickListener {
            popupWindow.dismiss()
            callback.onShareClicked()
        }
        layout.findViewById<TextView>(R.id.more_popup_delete).setOnClickListener {
            popupWindow.dismiss()
            callback.onDeleteClicked()
        }
        popupWindow.showAsDropDown(anchor, 0, 0)
    }
}
