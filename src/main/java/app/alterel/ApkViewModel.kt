/*
 * Starts an ApkScanTask on the shared thread pool and publishes its result through the apps
 * LiveData for observers.
 */
package app.alterel

import android.app.Application
import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ApkViewModel(application: Application) : AndroidViewModel(application),
    ApkScanTask.ApkScanListener {
    val apps = MutableLiveData<ArrayList<ApkItem>?>()

    override fun onScanComplete(result: ArrayList<ApkItem>?) {
        // Setting value directly is allowed here because onPostExecute runs on the main thread.
        apps.value = result
    }

    fun startScan(context: Context) {
        try {
            val scanTask = ApkScanTask(context, this)
            scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (_: Exception) {
        }
    }
}
