/*
 * Runs three callbacks as one coroutine. onPreExecute runs on the main dispatcher, doInBackground
 * runs on IO and is followed by a pause, and onPostExecute then runs back on main. Every launch
 * shares one Job, so calling cancel also cancels any later startTask before it runs.
 */
package com.velvatra.videodownloader.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class Presenter(
    private val onCoroutineScope: OnCoroutineScope?,
    val delay : Long
) : CoroutineScope {

    interface OnCoroutineScope {
        fun onPreExecute()
        fun doInBackground()
        fun onPostExecute()
    }

    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private suspend fun doSomeBackgroundWork(): String =
        withContext(Dispatchers.IO) {
            onCoroutineScope?.doInBackground()
            // The pause starts only after doInBackground returns, so onPostExecute fires at least
            // delay milliseconds after the background work ends.
            delay(delay)
            "SomeResult"
        }

    private fun doUiStuff(result: String) {
        onCoroutineScope?.onPostExecute()
    }

    fun cancel() = job.cancel()

    fun startTask() = launch {
        onCoroutineScope?.onPreExecute()
        doUiStuff(doSomeBackgroundWork())
    }

}
