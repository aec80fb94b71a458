/*
 * Decides what a tap on a category's lock button does. Non-premium users who are offline get the
 * connection sheet. If the app id matches either of the first two entries of listOfAppId, or
 * fromVideoDownloader() is true, they go to a premium screen and the tap ends there. Otherwise a
 * locked button asks for its password through verifyPasswordAndUnlock. An unlocked button opens
 * the hider flow for the matching app, and its callback tints the icon and locks and saves the
 * button on the IO dispatcher.
 */
package notesapp

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.zenrera.notelib.R
import com.example.resources.PremiumBridgeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun NoteCategoryEdit.handleLockedButtonClick(
    button: TopButton,
    holder: NoteCategoryEdit.MyAdapter.ViewHolder,
    adapter: NoteCategoryEdit.MyAdapter
) {
    // Non-premium users are sent to the premium screen instead of opening the category
    if (!AdsHasMap.isPremium) {

        if (!isDeviceOnline(this)) {
            showConnectionBottomSheet(this)
            return
        }

        // listOfAppId must hold at least two entries, or first() or [1] throws.
        if (listOfAppId.first() == AdsHasMap[AdType.AppId] || listOfAppId[1] == AdsHasMap[AdType.AppId]) {
            val intent = Intent(this, PremiumBridgeActivity::class.java)
            startActivity(intent)
            return
        } else if (fromVideoDownloader()) {
            // The class is looked up by name at runtime, so Class.forName throws if it is not on
            // the classpath.
            val intent =
                Intent(this, Class.forName("com.theme.PremiumBridgeActivity"))
            startActivity(intent)
            return
        }
    }

    when {

        // This branch is checked first, so a locked button always asks for the password whichever
        // app is running.
        button.lock -> {
            this.lifecycleScope.launch {
                verifyPasswordAndUnlock(this@handleLockedButtonClick, holder, adapter, button)
            }
        }
        listOfAppId.first() == AdsHasMap[AdType.AppId] || listOfAppId[1] == AdsHasMap[AdType.AppId] -> {

            OpenHider.openHiderFileMangerNoteEdit(activity = this) {
                holder.binding.actionIconTwo.setTint(R.color.colorResourceA).also {
                    this.lifecycleScope.launch(context = Dispatchers.IO) {
                        lockButtonAndSave(this@handleLockedButtonClick , adapter , button)
                    }
                }
            }
        }
        fromVideoDownloader() -> {
            OpenHider.openHiderVideoDownloaderNoteEdit(activity = this) {
                holder.binding.actionIconTwo.setTint(R.color.colorResourceA).also {
                    this.lifecycleScope.launch(context = Dispatchers.IO) {
                        lockButtonAndSaveFromCallback(this@handleLockedButtonClick , adapter , button)
                    }
                }
            }
        }
    }
}
