/*
 * Chooses and launches a hidden file manager or video downloader screen from notes, based on a
 * value read from that app's stored preferences. Each method reads preferences on Dispatchers.IO
 * and starts activities on Dispatchers.Main, so it must be called from a coroutine. The note-edit
 * methods open a setup screen for result when nothing is stored, or else show
 * PasswordCreatedDialog and forward its outcome to the caller.
 */
package notesapp

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.beldarex.hiderx.activity.ActivitySetupPasswordHelp
import com.beldarex.hiderx.activity.CalculatorActivity
import com.beldarex.hiderx.activity.SecurityQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OpenHider {
    suspend fun openHiderFileManagerRestPassword(activity: AppCompatActivity) {
        withContext(Dispatchers.Main){
            // A null or empty recovery question sends the user to CalculatorActivity; any
            // non-empty question opens SecurityQuestion in answer-retrieval mode.
            val question  : String? = withContext(Dispatchers.IO){
               DatabaseHelper.getHiderSharedPreference("com.beldarex.hiderx", activity, "hider_recovery_q", "")
            }

            if (question.isNullOrEmpty()){
                activity.startActivity(Intent(activity, CalculatorActivity::class.java).apply {
                    this.putExtra("FROM_NOTES",true)
                })
            } else {
                activity.startActivity(Intent(activity, SecurityQuestion::class.java).apply {
                    this.putExtra("is_retrieve_ans",true)
                    this.putExtra("FROM_NOTES",true)
                })
            }
        }
    }

    /**
     * Returns the value of the chosen branch: Unit after launching setup, or the
     * PasswordCreatedDialog instance when a password exists.
     */
    suspend fun openHiderFileMangerNoteEdit(activity: AppCompatActivity, callback : () -> Unit): Any =
          withContext(Dispatchers.Main){

            val originalPassword: String? = withContext(Dispatchers.IO){
                DatabaseHelper.getHiderSharedPreference("com.beldarex.hiderx", activity, "PASS_WORD", "")
            }
            if (TextUtils.isEmpty(originalPassword)) {
                // The current FROM_PAUSE and COMING_FROM extras are passed on to the setup screen;
                // a missing COMING_FROM becomes the text "null" through the string template.
                val fromNotePause = activity.intent?.getBooleanExtra("FROM_PAUSE", false)
                val comingFrom = activity.intent?.getStringExtra("COMING_FROM")
                activity.startActivityForResult(
                    Intent(
                        activity, ActivitySetupPasswordHelp::class.java
                    ).apply {
                        this.putExtra("FROM_PAUSE", fromNotePause)
                        this.putExtra("FROM_NOTES", true)
                        this.putExtra("COMING_FROM", "$comingFrom")
                    }, 1998
                )
            } else {
                // The dialog reports true or false, but this lambda ignores that flag, so callback
                // runs after either confirm or back.
                PasswordCreatedDialog(activity
                ) {
                        callback()
                }
            }
          }

    /**
     * Same flow as openHiderFileMangerNoteEdit, but it checks PIN_VALUE in the com.music.rockes
     * preferences.
     */
    suspend fun openHiderVideoDownloaderNoteEdit(activity: AppCompatActivity, callback: () -> Unit): Any =
        withContext(Dispatchers.Main){
            val originalPassword = withContext(Dispatchers.IO){
                DatabaseHelper.getHiderSharedPreference("com.music.rockes", activity, "PIN_VALUE", "")
            }

            if (TextUtils.isEmpty(originalPassword)) {
                val fromNotePause = activity.intent?.getBooleanExtra("FROM_PAUSE", false)
                val comingFrom = activity.intent?.getStringExtra("COMING_FROM")
                // Class.forName throws ClassNotFoundException if the class cannot be loaded, and
                // that exception leaves this suspend function.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        // The video player activity is looked up by name at runtime
                        Class.forName("com.ixrovel.music.videoplayer.PrivateVideoActivity")).apply {
                        this.putExtra("FROM_PAUSE", fromNotePause)
                        this.putExtra("FROM_NOTES", true)
                        this.putExtra("COMING_FROM", "$comingFrom")
                    }, 1998
                )
            } else {
                PasswordCreatedDialog(activity
                ) {
                    callback()
                }
            }
        }

    /**
     * Opens the video activity with FOR_RESET set, without reading any stored PIN first.
     */
    suspend fun openHiderVideoDownloaderRestPassword(activity: AppCompatActivity) {
        withContext(Dispatchers.Main){
            activity.startActivity(
                Intent(activity,
                    Class.forName("com.ixrovel.music.videoplayer.PrivateVideoActivity")).apply {
                    this.putExtra("FOR_RESET",true)
                }
            )
        }
    }
}
