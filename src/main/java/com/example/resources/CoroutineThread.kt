/*
 * Runs a subclass's doInBackground off the main thread and then its onPostExecute on the main
 * dispatcher, always in that order. The four entry points differ only in scope, dispatcher and an
 * optional half-second wait. If doInBackground throws, onPostExecute is never launched.
 */
package com.example.resources

import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CoroutineThread {
    abstract fun doInBackground()
    abstract fun onPostExecute()

    fun execute() {
        CoroutineScope(Dispatchers.IO).launch {
            doInBackground()
            // A fresh Main scope is launched here, so the outer IO coroutine ends without waiting
            // for onPostExecute to finish.
            CoroutineScope(Dispatchers.Main).launch {
                onPostExecute()
            }
        }
    }

    fun executeForActivityLifeCycle(activity: FragmentActivity) {
        // Uses the activity's lifecycleScope, so both steps are cancelled when the activity is
        // destroyed, unlike the fresh scopes used by the other methods.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            doInBackground()
            withContext(Dispatchers.Main) {
                onPostExecute()
            }
        }
    }

    fun executeWithDelay() {
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            doInBackground()
            CoroutineScope(Dispatchers.Main).launch {
                onPostExecute()
            }
        }
    }
    fun executeDefault(){
        CoroutineScope(Dispatchers.Default).launch {
            doInBackground()
            CoroutineScope(Dispatchers.Main).launch {
                onPostExecute()
            }
        }
    }
}
