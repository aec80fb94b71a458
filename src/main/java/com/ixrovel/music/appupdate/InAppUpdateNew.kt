/*
 * Drives Google Play in-app updates for one activity: it asks Play for update info, decides
 * whether and when to show an update sheet, starts the Play update flow and installs a finished
 * download. Control starts at checkForUpdates. Its info task either completes a pending download
 * or runs through checkUpdateTime and updateBottomSheet to the sheet, whose update button leads to
 * startUpdateFlow. The flexibleUpdate flag is read from AppUpdateHelper at each check and picks
 * most branches below. The appUpdateManager and installStateListener fields are shared by all
 * paths and replaced on each check, and the host must pass its activity results to
 * handleActivityResult.
 */
package com.ixrovel.music.appupdate

import android.app.Activity
import android.app.AlertDialog
import android.content.IntentSender
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixrovel.music.appupdate.databinding.UpdateDialogBinding
import com.ixrovel.music.appupdate.databinding.UpdateSheetBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs2.HiderPreferences

/**
 * Every entry point does nothing when activity is null. The activity also hosts all dialogs and
 * receives the update flow's result.
 */
class InAppUpdateNew(private val activity: AppCompatActivity?) {


    /**
     * Null until a check runs. Each check creates a new manager and overwrites this one, so later
     * calls act on the most recent one.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Built at each check before the info arrives, but registered only in startUpdateFlow.
     */
    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Set from AppUpdateHelper.isForceUpdateEnabled at every check. When true, the time gate is
     * skipped, the IMMEDIATE flow is started, a finished download installs without asking, and
     * declining shows a sheet that closes the app. When false, prompts are spaced by
     * APP_UPDATE_TIME, the FLEXIBLE flow is used and a dialog asks before installing.
     */
    private var flexibleUpdate: Boolean = false


    /**
     * Runs for each install state the registered listener reports. Only DOWNLOADED acts; states
     * such as DOWNLOADING are ignored.
     */
    private fun onFlexibleInstallState(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            if (flexibleUpdate) {

                completeUpdate()
            }else showCompleteUpdateDialog()
        }

    }

    private fun onDownloadedStatus(info: AppUpdateInfo) {
        // This status means an update downloaded earlier is still waiting to install, so it is
        // finished instead of offering a new one.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            if (flexibleUpdate) {
                completeUpdate()
            }else showCompleteUpdateDialog()
        }

    }

    /**
     * Only UPDATE_AVAILABLE leads on to the time gate. Any other availability ends here, though
     * onDownloadedStatus still handles a pending download from the same info.
     */
    private fun onFlexibleUpdateAvailable(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateManager != null && installStateListener != null) {
                checkUpdateTime(info)
            }
        }
    }

    /**
     * Failures of the info request are dropped, so no prompt appears and nothing is retried.
     */
    private fun onUpdateInfoError(e: Exception) {
    }

    /**
     * Same DOWNLOADED handling as onFlexibleInstallState, used by the listener that
     * checkImmediateUpdateInfo builds.
     */
    private fun onImmediateInstallState(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            if (flexibleUpdate) {
            completeUpdate()
            }else showCompleteUpdateDialog()
        }
    }

    /**
     * Unlike onFlexibleUpdateAvailable, this skips the time gate and the update sheet and goes
     * straight to the Play flow.
     */
    private fun onImmediateUpdateAvailable(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateManager != null && installStateListener != null) {
                startUpdateFlow(info)
            }
        }
    }

    /**
     * Runs a fresh check on each call and replaces any manager and listener from earlier calls.
     */
    fun checkForUpdates() {
        checkForFlexibleUpdate()
    }

    private fun checkForFlexibleUpdate() {
        try {
            activity?.let {
                // Read before anything else because every later callback branches on it.
                flexibleUpdate = AppUpdateHelper.isForceUpdateEnabled(it)
                appUpdateManager = AppUpdateManagerFactory.create(it)
                val appUpdateInfoTask: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo
                // Created here but not registered. Registration waits until startUpdateFlow.
                installStateListener = InstallStateUpdatedListener { state -> onFlexibleInstallState(state) }
                // Both success listeners on the same task receive the same info. A pending
                // download is therefore completed and, if an update is also available, the sheet
                // path runs too.
                appUpdateInfoTask?.addOnSuccessListener { info -> onDownloadedStatus(info) }
                appUpdateInfoTask?.addOnSuccessListener { info -> onFlexibleUpdateAvailable(info) }?.addOnFailureListener { e -> onUpdateInfoError(e) }
            }
        }catch (e: Throwable){}

    }

    /**
     * Reached only from the blocking sheet's action after the user declined, always on an IO
     * coroutine. There is no try block, so an exception here ends that coroutine.
     */
    private fun checkImmediateUpdateInfo() {

            activity?.let {
                flexibleUpdate = AppUpdateHelper.isForceUpdateEnabled(it)

                appUpdateManager = AppUpdateManagerFactory.create(it)

                val appUpdateInfoTask: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo
                installStateListener =
                    InstallStateUpdatedListener { state -> onImmediateInstallState(state) }
                appUpdateInfoTask?.addOnSuccessListener { info -> onImmediateUpdateAvailable(info) }
            }
        }


    /**
     * Decides whether to show the update sheet now. With an interval of 24, the gap must reach
     * 24*60*60*1000 = 86,400,000 ms, so a prompt stamped 10 hours ago (36,000,000 ms) shows
     * nothing.
     */
    private fun checkUpdateTime(info: AppUpdateInfo) {
        try {
            val act = activity ?: return
             if (flexibleUpdate){

                updateBottomSheet(info)

            }else {

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // it: hours between prompts; 0 prompts now, -1 never
                        AppUpdateHelper.checkInAppUpdate(act) {
                            try {
                                // Time of the last prompt in ms. updateBottomSheet rewrites it
                                // whenever the sheet is about to show in this mode.
                                val update = HiderPreferences.getLong(act, "APP_UPDATE_TIME")

                                // The stored value is written, but the local update stays 0. On
                                // this first pass, diff is therefore the whole current epoch time
                                // and any positive interval passes.
                                if (update == 0L) {
                                    HiderPreferences.putLong(
                                        act, "APP_UPDATE_TIME",
                                        System.currentTimeMillis()
                                    )
                                }

                                if (it != -1) {
                                    val updateTime = it.toLong()
                                    if (updateTime == 0L) {
                                        updateBottomSheet(info)
                                    } else {
                                        val diff = System.currentTimeMillis() - update
                                        // Negative values other than -1 fail updateTime > 0 and
                                        // never prompt.
                                        if (updateTime > 0 && diff >= updateTime * 60 * 60 * 1000) {
                                            updateBottomSheet(info)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                            }


                        }

                    } catch (e: Throwable) {
                    }

                }

            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The elvis return inside the argument list leaves the method without starting a flow when
     * activity is null. The request code is matched later in handleActivityResult.
     */
    private fun startImmediateUpdate(info: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                info, AppUpdateType.IMMEDIATE, activity ?: return, IMMEDIATE_APP_UPDATE_REQ_CODE
            )
        }catch (e: IntentSender.SendIntentException) {
            // When the Play screen cannot be launched, the listener is dropped, so no install
            // callbacks arrive for this attempt.
            unregisterListener()
        }catch (e: Throwable){}
    }

    private fun startFlexibleUpdate(info: AppUpdateInfo) {

        try {
            appUpdateManager?.startUpdateFlowForResult(
                info, AppUpdateType.FLEXIBLE, activity ?: return, FLEXIBLE_APP_UPDATE_REQ_CODE
            )
        }catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            unregisterListener()
        }catch (e: Exception){}

    }

    /**
     * Does nothing when either field is null. Otherwise it removes only the latest listener from
     * the latest manager.
     */
    private fun unregisterListener() {
        installStateListener?.let {
            appUpdateManager?.unregisterListener(it)
        }
    }

    /**
     * The listener is registered before the flow starts so DOWNLOADED states reach the
     * install-state handlers. The flag picks the flow type: true starts IMMEDIATE and false starts
     * FLEXIBLE.
     */
    private fun startUpdateFlow(info: AppUpdateInfo) {
        CoroutineScope(Dispatchers.IO).launch{
            appUpdateManager?.registerListener(installStateListener!!)

            if (flexibleUpdate) {

                startImmediateUpdate(info)
            } else {
                startFlexibleUpdate(info)
            }
        }


    }


    /**
     * Fetches sheet content and the installed version on IO, then shows the sheet on the main
     * thread only when the fetched app_version is greater. For example, 120 against an installed
     * 118.0 shows it, and 118 does not.
     */
    private fun updateBottomSheet(info: AppUpdateInfo) {
        val act = activity ?: return
        if (act.isFinishing || act.isDestroyed) return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val it = AppUpdateHelper.getUpdateSheetData(act)
                val versionCode = getVersionCodeOf(act)

                withContext(Dispatchers.Main) {
                    try {
                        if (it?.app_version != null && it.app_version!! > versionCode) {
                            // In the time-gated mode the prompt time is stamped here, which
                            // restarts the interval that checkUpdateTime measures.
                            if (flexibleUpdate.not()) {
                                HiderPreferences.putLong(
                                    act,
                                    "APP_UPDATE_TIME",
                                    System.currentTimeMillis()
                                )
                            }
                            showUpdateBottomSheet(info, it)
                        }
                    } catch (_: Throwable) {
                    }
                }

            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Rechecks the activity because this runs after an asynchronous fetch, during which the
     * activity may have finished.
     */
    private fun showUpdateBottomSheet(info: AppUpdateInfo, data: AppUpdateData) {
        val act = activity ?: return
        if (act.isFinishing || act.isDestroyed) return

        try {
            val mBinding = UpdateSheetBinding.inflate(LayoutInflater.from(act))
            val dialog = BottomSheetDialog(act, R.style.UpdateBottomSheetStyle)

            dialog.setContentView(mBinding.root)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()

            mBinding.apply {
                appVersion.text = data.app_version_name
                mainHeading.text = data.main_heading
                subHeading.text = data.sub_heading

                subHead1Text.text = data.sub_head1
                subHead2Text.text = data.sub_head2
                subHead3Text.text = data.sub_head3
                subHead4Text.text = data.sub_head4

                // Rows with no text are removed entirely rather than shown blank.
                if (data.sub_head1.isNullOrEmpty()) subHead1Layout.visibility = View.GONE
                if (data.sub_head2.isNullOrEmpty()) subHead2Layout.visibility = View.GONE
                if (data.sub_head3.isNullOrEmpty()) subHead3Layout.visibility = View.GONE
                if (data.sub_head4.isNullOrEmpty()) subHead4Layout.visibility = View.GONE

                updateButton.setOnClickListener { onUpdateButtonClick(dialog, info, it) }

                laterButton.setOnClickListener { onLaterButtonClick(dialog, it) }
            }

            // Cancel covers back press or a touch outside. A dismiss() from the buttons does not
            // fire it.
            dialog.setOnCancelListener { onBottomSheetCancel(dialog) }

        } catch (_: Throwable) {
        }
    }

    /**
     * Dismisses first, then starts the Play flow on a coroutine.
     */
    private fun onUpdateButtonClick(dialog: BottomSheetDialog, info: AppUpdateInfo, it: View?) {
        dialog.dismiss()
        startUpdateFlow(info)
    }

    /**
     * Only in the flag-true mode does declining lead to the blocking sheet. Otherwise the sheet
     * just closes and the next prompt waits for the time gate.
     */
    private fun onLaterButtonClick(dialog: BottomSheetDialog, it: View?) {
        if (flexibleUpdate) {
            activity?.let { act ->
                showBottomSheetDialog(act) {
                    scheduleImmediateCheck()
                }
            }
        }
        // dismiss does not fire the cancel listener, so onBottomSheetCancel does not also run.
        dialog.dismiss()
    }

    /**
     * Gives the same outcome as the later button when the sheet is canceled instead.
     */
    private fun onBottomSheetCancel(dialog: BottomSheetDialog) {
        if (flexibleUpdate) {
            activity?.let { act ->
                showBottomSheetDialog(act) {
                    scheduleImmediateCheckAgain()
                }
            }
        }
        dialog.dismiss()
    }

    /**
     * Runs the check on IO so the blocking sheet's action returns at once.
     */
    private fun scheduleImmediateCheck() {
            CoroutineScope(Dispatchers.IO).launch {
                checkImmediateUpdateInfo()
            }

    }

    private fun scheduleImmediateCheckAgain() {
        CoroutineScope(Dispatchers.IO).launch {
            checkImmediateUpdateInfo()
        }
    }

    /**
     * Sheet that leaves the app unless the user picks the action. Closing it any other way calls
     * finishAffinity, which finishes this activity and those below it in the task.
     */
    private fun showBottomSheetDialog(activity: Activity, onAction: () -> Unit) {
        try {
            if (activity.isFinishing || activity.isDestroyed) return

            var shouldFinish = true

            val mBinding = UpdateDialogBinding.inflate(LayoutInflater.from(activity))
            val dialog = BottomSheetDialog(activity, R.style.UpdateRequiredSheetStyle)

            dialog.setContentView(mBinding.root)
            dialog.show()

            dialog.setOnDismissListener { if (shouldFinish) activity.finishAffinity() }
            dialog.setOnCancelListener { if (shouldFinish) activity.finishAffinity() }

            mBinding.closeButton.setOnClickListener { activity.finishAffinity() }

            mBinding.actionButton.setOnClickListener {
                // Cleared before dismiss() because dismiss fires the dismiss listener, which would
                // otherwise finish the app.
                shouldFinish = false
                onAction()
                dialog.dismiss()
            }

        } catch (_: Throwable) {
        }
    }

    /**
     * Asks the user to install a download fetched by the FLEXIBLE flow, showing the snackbar and
     * this dialog together.
     */
    private fun showCompleteUpdateDialog() {
        activity?.let{
            showSnackBar()

            try {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val act = activity ?: return@launch
                        if (act.isFinishing || act.isDestroyed) return@launch

                        val mView = LayoutInflater.from(act).inflate(R.layout.dialog_complete_update, null)
                        val dialog =
                            AlertDialog.Builder(act).setView(mView).create()

                        val buttonYes = mView.findViewById<TextView>(R.id.complete_update_button)
                        val buttonClose = mView.findViewById<ImageView>(R.id.close_button)

                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                        buttonYes.setOnClickListener {
                            appUpdateManager?.completeUpdate()
                            dialog.dismiss()
                        }

                        buttonClose.setOnClickListener {
                            dialog.dismiss()
                        }

                        // Runs on every dismissal, so the close button also ends in
                        // completeUpdate, and Yes reaches it both from its click and from here.
                        dialog.setOnDismissListener {
                            appUpdateManager?.completeUpdate()
                        }

                        dialog.show()
                    } catch (e: Throwable) {
                    }
                }
            } catch (e: Throwable) {
            }
        }

    }

    /**
     * Used when the flag is true, installing a finished download with no prompt.
     */
    private fun completeUpdate() {
        try {
            appUpdateManager?.completeUpdate()
        } catch (e: Throwable) {
        }
    }



    /**
     * Anchored to R.id.snackbar_container, so the activity layout needs that view. If make()
     * fails, the failure is swallowed.
     */
    private fun showSnackBar() {
        val act = activity ?: return

        try {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (act.isFinishing || act.isDestroyed) return@launch

                    val snackBar = Snackbar.make(
                        act.findViewById(R.id.snackbar_container),
                        act.getString(R.string.update_snackbar_message),
                        Snackbar.LENGTH_INDEFINITE
                    )

                    snackBar.setAction(
                        act.getString(R.string.update_snackbar_action),
                        ::onSnackBarAction
                    )
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(act, R.color.snackbar_background))
                    snackBar.setActionTextColor(ContextCompat.getColor(act, R.color.snackbar_action_text))
                    snackBar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        .setTextColor(ContextCompat.getColor(act, R.color.snackbar_text))
                    snackBar.show()
                    // The listener is dropped once the prompt is up, so later DOWNLOADED states
                    // from this manager do not show it again.
                    unregisterListener()
                } catch (e: Throwable) {
                }
            }
        } catch (e: Throwable) {
        }
    }

    private fun onSnackBarAction(view: View) {
        appUpdateManager?.completeUpdate()
    }

    /**
     * Returns a Double so it can be compared with the fetched app_version. It reads
     * longVersionCode on API 28 and up and versionCode below that. Any failure returns 0.0, which
     * makes any positive app_version look newer.
     */
    private fun getVersionCodeOf(activity: AppCompatActivity): Double {
        return try {
            val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo?.longVersionCode?.toDouble() ?: 0.0
            }else{
                pInfo?.versionCode?.toDouble() ?: 0.0
            }
        } catch (e: Throwable) {
            0.0
        }


    }

    /**
     * Must be called from the host activity's result callback, because startUpdateFlowForResult
     * delivers its result there. Other request codes are ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int) {

        when (requestCode) {

            // A canceled or failed FLEXIBLE flow just stops listening, and the next
            // checkForUpdates may prompt again.
            FLEXIBLE_APP_UPDATE_REQ_CODE -> if (resultCode != Activity.RESULT_OK) {
                unregisterListener()
            }
            // Declining the IMMEDIATE flow shows the blocking sheet. Its action starts another
            // immediate check, and any other exit closes the app.
            IMMEDIATE_APP_UPDATE_REQ_CODE -> {
                if (resultCode != Activity.RESULT_OK) {
                    activity?.let { act ->
                        showBottomSheetDialog(act) {
                            resumeImmediateUpdateCheck()
                        }
                    }
                    // Runs right after the sheet is shown. A retry builds a new listener anyway.
                    unregisterListener()
                }
            }
        }
    }


    private fun resumeImmediateUpdateCheck() {
        CoroutineScope(Dispatchers.IO).launch {
            checkImmediateUpdateInfo()
        }
    }

    companion object {
        /**
         * The two codes differ so handleActivityResult can tell which flow returned.
         */
        private const val FLEXIBLE_APP_UPDATE_REQ_CODE = 824
        private const val IMMEDIATE_APP_UPDATE_REQ_CODE = 825
    }


}
