/*
 * Runs a task's background step off the main thread and brackets it with callbacks on the main
 * thread. startTask launches on Dispatchers.Main and calls onTaskStarted. It then switches to
 * Dispatchers.IO for doInBackground and a one-second delay, and returns to Main for
 * onTaskFinished.
 */
package com.torvefen.docskanner.cropsource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class Presenter(private val view: TaskCallbacks?) : CoroutineScope {

    /**
     * Each Presenter has its own job, so cancelling one instance's work leaves other instances
     * running.
     */
    private val job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The returned Job lets a caller cancel the task. If it is cancelled before finishing,
     * onTaskFinished does not run.
     */
    fun startTask(): Job = launch {
        view?.onTaskStarted()
        val result = doSomeBackgroundWork()
        onTaskResult(result)
    }

    private suspend fun doSomeBackgroundWork(): String {
        return withContext(Dispatchers.IO) {
            view?.doInBackground()
            delay(1000L)
            return@withContext "SomeResult"
        }

    }

    private fun onTaskResult(result: String) {
        view?.onTaskFinished()
    }


    interface TaskCallbacks {
        fun onTaskStarted()
        fun onTaskFinished()
        fun doInBackground()
    }

}
