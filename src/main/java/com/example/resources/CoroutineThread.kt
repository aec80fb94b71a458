package com.example.resources

import H9.V_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every execute variant runs doInBackground first and starts onPostExecute only after it returns.
 */
abstract class CoroutineThread {
    abstract fun doInBackground()
    abstract fun onPostExecute()

    fun execute() {
        CoroutineScope(V_2.b()).launch {
            doInBackground()
            CoroutineScope(V_2.c()).launch {
                onPostExecute()
            }
        }
    }

    /**
     * If the activity is destroyed before doInBackground returns, the cancelled lifecycleScope
     * makes withContext skip onPostExecute.
     */
    fun executeForActivityLifeCycle(activity: FragmentActivity) {
        activity.lifecycleScope.launch(V_2.b()) {
            doInBackground()
            withContext(V_2.c()) {
                onPostExecute()
            }
        }
    }

    fun executeWithDelay() {
        CoroutineScope(V_2.b()).launch {
            // Waits 500 ms before the background work.
            delay(500)
            doInBackground()
            CoroutineScope(V_2.c()).launch {
                onPostExecute()
            }
        }
    }
    fun executeDefault(){
        CoroutineScope(V_2.a()).launch {
            doInBackground()
            CoroutineScope(V_2.c()).launch {
                onPostExecute()
            }
        }
    }
}
