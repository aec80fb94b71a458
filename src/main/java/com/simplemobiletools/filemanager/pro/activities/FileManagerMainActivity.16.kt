package com.simplemobiletools.filemanager.pro.activities

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import playback.BackgroundPlayListener
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.resources.AdShowGate
import com.example.resources.PrefsStore
import com.example.resources.RemoteConfigUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.beGone
import com.simplemobiletools.commons.beVisible
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.ServiceIntent
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videoplayer.ActivityStarter
import kotlin.coroutines.CoroutineContext

class FileManagerMainActivity : BaseParentActivityFileManager(),CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener
    , MoreItemsList, ItemClickListener, ItemsListListener, ActivityUpdateListener, BackgroundPlayListener,CoroutineScope  {
    var dialogStatusSaver: BottomSheetDialog?=null
    private val JOB = SupervisorJob()
    companion object {
        var isLowMemory: Boolean = false;
    }

    // The context holds only the SupervisorJob and no dispatcher, so coroutines launched through
    // this scope run on Dispatchers.Default, and one failing child does not cancel the others.
    override val coroutineContext: CoroutineContext
        get() = JOB

    var isFromAlteRel = false






    fun showLtoBadge() {
        if (isFromAlteRel) return
        lifecycleScope.launch(Dispatchers.IO) {
            // The stored value is compared as epoch milliseconds; zero or less means it was never
            // dismissed, so the badge is shown.
            val cancelTime = PrefsStore.get(this@FileManagerMainActivity, "LTO_BADGE_CANCEL_TIME")
            // The badge stays hidden for two hours after it was dismissed
            if (cancelTime > 0 && System.currentTimeMillis() - cancelTime <= 2L * 60 * 60 * 1000) {
                return@launch
            }
            delay(500)
            // The badge is shown on the main thread after the half-second wait on IO.
            withContext(Dispatchers.Main) {
                showLtoBadgeCoroutine(this@FileManagerMainActivity)
            }

        }
    }



    override fun showOnlyShareOption(onlyShare: Boolean) {
        if(onlyShare){
            // The flag is inverted, so other options are enabled only when sharing is not
            // exclusive.
            doOtherOptionWork(false)
        }else{
            doOtherOptionWork(true)
        }

    }

    override fun sortByVisibility(isVisible: Boolean) {
        if(isVisible){binding.sortby.beVisible()}else{binding.sortby.beGone()}
    }

    fun showStatusSaverBottomSheet(fromHomeScreen: Boolean) {
        // The sheet is built once and reused; the saved count is refreshed on every open.
        if (dialogStatusSaver == null) {
            createBottomSheet()
        }
        setSavedStatusCount()

        if (!isFinishing) {
            // When the remote flag is not disabled, the sheet opens at once. Otherwise only the
            // home-screen path goes through the ad gate, which shows the sheet in its callback.
            if(!RemoteConfigUtils.isDisabled(this)) dialogStatusSaver?.show()
            else{
                if(fromHomeScreen) {
                    AdShowGate.showAdIfEligible(this) { dialogStatusSaver?.show() }
                }else dialogStatusSaver?.show()
            }
        }


    }


    fun startVideoPlayer(position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Any failure while opening the player is discarded.
            runCatching {
                setExitOnClickTwice(0)
                if(!RemoteConfigUtils.isDisabled(this@FileManagerMainActivity)) ActivityStarter.openPlayer(this@FileManagerMainActivity,0,position,1293)
                else{
                    AdShowGate.showAdIfEligible(this@FileManagerMainActivity,)
                    {
                        ActivityStarter.openPlayer(this@FileManagerMainActivity,0,position,1293)
                    }
                }
            }
        }

    }


    override fun updateVideoTuple() {
        try {
            val serviceIntent = Intent(this, CommonBackgroundPlayService::class.java)

            // With BIND_ADJUST_WITH_ACTIVITY, the service's priority follows this activity's
            // visibility. A failed bind is ignored.
            bindService(serviceIntent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY)

        } catch (_: Exception) {

        }

    }


    override fun threedotVisibility(isVisible: Boolean) {
        if(isVisible){binding.threedot.beVisible()}else{binding.threedot.beGone()}
    }


    override fun zipFile(yes: Boolean) {
        if(yes) {
            binding.bottomnavigation.bottomDecompress.visibility = View.VISIBLE
        } else {binding.bottomnavigation.bottomDecompress.visibility = View.INVISIBLE}

    }

    override fun updateDatabase(isChanged: Boolean) {
        if(isChanged) {
            // This scope is not tied to the activity lifecycle, so the service start can outlive
            // the screen.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val intent = Intent(
                        this@FileManagerMainActivity, ServiceIntent::class.java
                    )
                    startService(intent)
                }
                catch (_:Exception) {}
            }
        }

    }


}
