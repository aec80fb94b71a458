/*
 * Asks for the stored password; a correct entry tints the row's icon and unlocks the entry on an
 * IO coroutine, while a reset request shows a reset dialog and then opens a reset screen once a
 * password is created.
 */
package notesapp

import androidx.lifecycle.lifecycleScope
import com.zenrera.notelib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun verifyPasswordAndUnlock(
    edit: NoteCategoryEdit,
    holder: NoteCategoryEdit.MyAdapter.ViewHolder,
    adapter: NoteCategoryEdit.MyAdapter,
    notesName: TopButton
) {
    // The store and key read both depend on fromVideoDownloader().
    val savedPassword =
        if (!fromVideoDownloader())
            DatabaseHelper.getHiderSharedPreference("com.beldarex.hiderx", edit, "PASS_WORD", "")
        else
            DatabaseHelper.getHiderSharedPreference("com.music.rockes", edit, "PIN_VALUE", "")

    // Result strings other than the two handled below do nothing.
    EnterPassword(
        edit,
        false,
        edit.getString(R.string.enter_password_title),
        savedPassword
    ) { result ->
        when (result) {
            "correct_pwd" -> {
                holder.binding.actionIconTwo.setTint(R.color.unlocked_lock_tint)
                // The tint is set on the caller's thread; saving runs on IO.
                edit.lifecycleScope.launch(Dispatchers.IO) {
                    unlockButtonAndSave(edit, adapter, notesName)
                }
            }

            "reset_pwd" -> {
                ResetPassword(edit) { created ->
                    if (created) {
                        edit.lifecycleScope.launch {
                            openHiderForPasswordReset(edit)
                        }
                    }
                }.show()
            }
        }
    }.show()
}
