/*
 * Runs a repeating check of empty interstitial slots on the main thread: one round, then a pause
 * of RcAds.getHandlerReloadTime() milliseconds, read anew each round. startRepeating launches the
 * loop only when none is active. stopRepeating cancels it and clears job, so a later start
 * relaunches it. The isRunning flag, set from outside through setRunning, makes the next round
 * skip its check.
 */
package com.example.resources.ads

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object TaskManager {

    private var job: Job? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var isRunning: Boolean = false
        @JvmName("runningFlag") get
        @JvmName("changeRunning") set

    fun isRunning(): Boolean {
        return isRunning
    }

    fun setRunning(boolean: Boolean) {
        this.isRunning = boolean
    }

    fun startRepeating(context: Context) {
        if (job?.isActive == true) return
        job = scope.launch {
            // One round per loop, then waits handlerReloadTime before the next
            while (isActive) {
                val worker = launch {
                    RcAds.log("Coroutine STARTED  ${TaskManager.isRunning()}")
                    // A set flag skips this round; it is cleared after every round
                    if (!TaskManager.isRunning())
                        InterstitialAdManager.checkAndReloadEmptySlots(context = context)
                    setRunning(false)
                    RcAds.log("Coroutine WORK DONE")
                }
                // join waits for the round to end before the pause, so rounds never overlap.
                worker.join()
                if (worker.isActive) {
                    worker.cancel()
                }
                RcAds.log("Coroutine CANCELLED")
                delay(RcAds.getHandlerReloadTime())
            }
        }
    }

    fun stopRepeating() {
        try {
            job?.cancel()
            job = null
            RcAds.log("TaskManager -> stop handler")
        } catch (e: Throwable) {
            job = null
        }
    }
}
