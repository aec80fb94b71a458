/*
 * Runs a task in AsyncTask style on coroutines: execute launches on the Default dispatcher, calls
 * onPreExecute there, runs doInBackground on the IO dispatcher, then posts the result to the main
 * looper for onPostExecute.
 */
package com.ixrovel.datalibrary.imageloader

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AsyncTaskCoroutine(private val delayMillis: Long = 0L) :
    CoroutineScope {

    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    abstract fun doInBackground(): Any?
    abstract fun onPostExecute(result: Any?)
    abstract fun onPreExecute()

    private suspend fun doSomeBackgroundWork(): Any? {
        return withContext(Dispatchers.IO) {
            val result = doInBackground()
                // The delay runs after doInBackground finishes, so it postpones delivery of the
                // result rather than the work itself; with the default of 0 it returns at once.
                delay(delayMillis)
            return@withContext result
        }
    }

    fun postToMainThread(result: Any?) {
        Handler(Looper.getMainLooper()).post {
            onPostExecute(result)
        }
    }

    fun execute() = launch {
        ensureActive()
        onPreExecute()
        val result = doSomeBackgroundWork()
        postToMainThread(result)

    }
}
