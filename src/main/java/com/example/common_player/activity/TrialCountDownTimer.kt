/*
 * Counts down a trial period in one-second ticks, showing the remaining time in an on-screen label
 * and the controller title. When it ends, it turns trial features off and briefly shows an expiry
 * message.
 */
package com.example.common_player.activity

import android.os.CountDownTimer
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.velvodor.fenster.VideoFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrialCountDownTimer(millisInFuture: Long, private val mViewModelHelper: CommonPlayerMainActivity) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the partial second, so 2500 ms left shows as 2 seconds.
        val seconds = millisUntilFinished / 1000
        val remainingTime = mViewModelHelper.formatTime(seconds)
        mViewModelHelper.binding.noiseDNR.text = "Remaining: $remainingTime "
        mViewModelHelper.controllerViewModel?.setTitleText("Remaining: $remainingTime ")
    }

    override fun onFinish() {
        // On expiry this unchecks the show toggle, clears cast state and the saved position, turns
        // off trial on the video source and resets the filter to NONE.
        mViewModelHelper.binding.show.isChecked = false
        mViewModelHelper.binding.noiseDNR.text = "Trial expired"
        mViewModelHelper.controllerViewModel?.setTitleText("Trial expired")
        mViewModelHelper.isCastActive = false
        mViewModelHelper.lastPosition = 0L
        mViewModelHelper.videoSource?.setTrial(false)
        mViewModelHelper.videoSource?.notifyDataSetChanged()
        mViewModelHelper.onFilterChanged(VideoFilter.NONE, 0)
        launchDismissTrialText()
        Toast.makeText(mViewModelHelper, "Switched to Original mode", Toast.LENGTH_SHORT).show()

    }
    fun launchDismissTrialText(){
        // Runs in the activity's lifecycle scope, waits two seconds off the main thread, then
        // resets the zoom label on the main thread.
        mViewModelHelper.lifecycleScope.launch(Dispatchers.Default) {
            delay(2000)
            withContext(Dispatchers.Main) {
                mViewModelHelper.controllerViewModel?.resetZoomLabel()
            }
        }
    }
}
