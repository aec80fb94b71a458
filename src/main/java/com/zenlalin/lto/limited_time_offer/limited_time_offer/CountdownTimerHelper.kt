package com.zenlalin.lto.limited_time_offer.limited_time_offer

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shows the time left of an offer as "HH : MM : SS", once a second, and tells its listener when
 * it reaches zero.
 */
class CountdownTimerHelper(private val context: Context) {

    interface Listener {
        fun onOfferTimerEnded()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Starts counting down [millisLeft] into [timerView]; with [startNow] false the timer is only
     * built and its first text shown. A span of zero or less ends at once.
     */
    fun start(millisLeft: Long, timerView: TextView, startNow: Boolean): CountDownTimer? {
        if (millisLeft <= 0L) {
            timerView.text = format(0L)
            listener?.onOfferTimerEnded()
            return null
        }
        timerView.text = format(millisLeft)
        val timer = object : CountDownTimer(millisLeft, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timerView.text = format(millisUntilFinished)
            }

            override fun onFinish() {
                timerView.text = format(0L)
                listener?.onOfferTimerEnded()
            }
        }
        if (startNow) timer.start()
        return timer
    }

    fun format(millis: Long): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0L))
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val seconds = total % 60
        return String.format(Locale.US, "%02d : %02d : %02d", hours, minutes, seconds)
    }
}
