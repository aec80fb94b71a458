/*
 * Sleep timer kept entirely in companion state. init stores the context and creates the Handler,
 * attachPlayer sets the player to pause, and scheduleSleep posts a shared runnable that later
 * pauses playback, shows a toast and stops background services. init must run before that runnable
 * fires, because the context is lateinit.
 */
package app.sleeptimer

import android.content.Context
import android.os.Handler
import android.util.Log
import player.Player2
import app.toast.Prefs
import toast.ToastFactory
import com.example.common_player.backgroundservice.BackgroundServiceControl
import com.ixrovel.themelibrary.R

//Sleep timer to stop stream to play
abstract class SleepTimer {
    companion object {

        lateinit var mContext: Context
        var player: Player2? = null
        var handler: Handler? = null
        /**
         * Each step has its own try, so a failure while pausing or showing the toast still lets
         * the background services stop.
         */
        val stopRunnable: Runnable? = Runnable {
            try {
                player?.pause()
                ToastFactory.makeText(mContext, mContext.getString(R.string.sleep_timer_finished)).show()
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
            try {
                BackgroundServiceControl.stopAll(mContext)
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
        }

        fun init(context: Context) {
            mContext = context
            // The Handler is created only once and binds to the looper of the thread that first
            // calls init.
            if (handler==null) {
                handler = Handler()
            }
        }

        fun attachPlayer(p: Player2?) {
            player = p
        }

        fun cancelTimer() {
            handler?.removeCallbacks(stopRunnable!!)
        }

        fun scheduleSleep(minutes: Int) {
            try {
                if (stopRunnable != null) {
                    // Any earlier pending stop is removed first, so each call leaves at most one
                    // stop scheduled.
                    if (handler!=null) handler!!.removeCallbacks(stopRunnable)
                    // Values above 1000 are posted as a millisecond delay and stored divided by
                    // 60000, so 1,800,000 schedules a 30-minute stop and stores 30; smaller values
                    // only cancel.
                    if (minutes>1000){
                        Prefs.put("SLEEP_TIME",minutes/1000/60)
                        handler?.postDelayed(stopRunnable, minutes.toLong())
                    } else {
                        cancelTimer()
                    }
                }
            } catch (e:Exception) {
                Log.e("Error", e.toString())
            }


        }
    }
}
