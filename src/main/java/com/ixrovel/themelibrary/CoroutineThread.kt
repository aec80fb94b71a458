package com.ixrovel.themelibrary

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CoroutineThread {
    abstract fun doInBackground()
    abstract fun onPostExecute()

    // Runs doInBackground on the IO dispatcher, then posts onPostExecute to the main thread
    fun execute() {
        // This scope has no owner, so the work is never cancelled and can finish after the caller
        // is gone.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                doInBackground()
                // Launched in its own scope, so exceptions from onPostExecute escape the catch
                // below; a failing doInBackground is logged and skips onPostExecute.
                CoroutineScope(Dispatchers.Main).launch {
                    onPostExecute()
                }
            } catch (e: Throwable) {
                Log.e("CoroutineThread", "doInBackground failed", e)
            }
        }
    }

    // Same as execute, but bound to the activity's lifecycle scope
    fun executeForActivityLifeCycle(activity : FragmentActivity?) {
        // With a null activity nothing runs.
        if(activity != null) {
            val scope = activity.lifecycleScope
            scope.launch(Dispatchers.IO) {
                try {
                    doInBackground()
                    // Cancelled with the activity's lifecycle, so onPostExecute never runs after
                    // destroy, and its exceptions are caught.
                    withContext(Dispatchers.Main) {
                        onPostExecute()
                    }
                } catch (e: Throwable) {
                    Log.e("CoroutineThread", "doInBackground or onPostExecute failed", e)
                }
            }
        }

    }

}
