/*
 * Asks for the hider password and, when it is entered correctly, refreshes the notes list around
 * the last item. EnterPassword reports "correct_pwd" or "reset_pwd", and any other result does
 * nothing. A confirmed reset goes on to openHiderForAppId.
 */
package notesapp

import androidx.lifecycle.lifecycleScope
import com.zenrera.notelib.R
import kotlinx.coroutines.launch

internal suspend fun NotesScreenActivity.checkPasswordAndRefresh() {

    // The password is kept in the preferences of the hider app this notes screen was opened from
    val savedPassword = if (!fromVideoDownloader()) {
        DatabaseHelper.getHiderSharedPreference("com.beldarex.hiderx", this, "PASS_WORD", "")
    } else {
        DatabaseHelper.getHiderSharedPreference("com.music.rockes", this, "PIN_VALUE", "")
    }

    EnterPassword(
        this,
        false,
        getString(R.string.enter_password_title),
        savedPassword as String
    ) { pass ->

        when (pass) {

            "correct_pwd" -> {
                refreshNotesList(getLastItem(), false)
            }

            "reset_pwd" -> {
                ResetPassword(this) { code ->
                    if (code) {
                        // openHiderForAppId is a suspend function, so it runs in a coroutine tied
                        // to the activity's lifecycle.
                        lifecycleScope.launch {
                            openHiderForAppId()
                        }
                    }
                }.show()
            }
        }

    }.show()
}
