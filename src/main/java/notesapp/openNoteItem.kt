/*
 * Opens a note for editing and asks for the hider password first when the note is locked. Unlocked
 * notes go straight to openWriteNote. Locked notes show EnterPassword, and handlePassword turns
 * its result into opening the note or into a reset dialog that may open the hider's reset screen.
 */
package notesapp

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.zenrera.notelib.R
import kotlinx.coroutines.launch

internal suspend fun NotesScreenActivity.openNoteItem(item: NotesDatabase) {
    if (!item.isLocked) {
        openWriteNote(item)
        return
    }

    // The password is kept in the preferences of the hider app this notes screen was opened from
    val savedPassword = if (!fromVideoDownloader()) {
        DatabaseHelper.getHiderSharedPreference("com.beldarex.hiderx", this@openNoteItem, "PASS_WORD", "")
    } else {
        DatabaseHelper.getHiderSharedPreference("com.music.rockes", this@openNoteItem, "PIN_VALUE", "")
    }

    EnterPassword(
        this@openNoteItem,
        false,
        getString(R.string.enter_password_title),
        savedPassword as String
    ) { pass -> handlePassword(pass, item) }.show()
}

private fun NotesScreenActivity.openWriteNote(item: NotesDatabase) {
    // Any failure while building or launching the intent is swallowed, so a failed open does
    // nothing.
    runCatching {
        Intent(this, WriteNoteActivity::class.java).apply {
            putExtra("IS_NEW_NOTE", false)
            // The note is passed through DataholderForNote, not the intent, so it is set before
            // the launch.
            DataholderForNote.setNoteValue(item)
            writeNoteResultLauncher.launch(this)
        }
    }
}

private fun NotesScreenActivity.handlePassword(pass: String, item: NotesDatabase) {
    // Results other than these two strings are ignored.
    when (pass) {
        "correct_pwd" -> openWriteNote(item)
        "reset_pwd" -> {
            ResetPassword(this@handlePassword) { code ->
                if (code) lifecycleScope.launch { openHiderForAppId() }
            }.show()
        }
    }
}
