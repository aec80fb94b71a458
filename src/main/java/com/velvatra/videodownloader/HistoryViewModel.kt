/*
 * Serves browsing history to observers: each query runs on the IO dispatcher against a
 * HistorySQLite helper cached in historySQLite, and any thrown error becomes a null emission or is
 * ignored.
 */
package com.velvatra.videodownloader

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.velvatra.videodownloader.datamodel.VisitedPage
import com.velvatra.videodownloader.utils.LMvdApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    /**
     * Created by whichever call runs first; getAllHistory replaces it on every call, the other two
     * reuse it.
     */
    var historySQLite: HistorySQLite? = null

    fun getAllHistory(): LiveData<List<VisitedPage>?> {
        return liveData(Dispatchers.IO) {
            try {
                historySQLite = HistorySQLite(LMvdApp.instance)
                emit(historySQLite?.getAllVisitedPages())
            } catch (_: Throwable) {
                // Null tells observers the query threw.
                emit(null)
            }
        }
    }


    fun getVisitedPagesByKeyword(s: String): LiveData<List<VisitedPage>?> {
        return liveData(Dispatchers.IO) {
            try {
                if (historySQLite == null)
                    historySQLite = HistorySQLite(LMvdApp.instance)
                // toList turns the helper's result into a List, and a null result stays null.
                emit(historySQLite?.getVisitedPagesByKeyword(s)?.toList())
            } catch (_: Throwable) {
                emit(null)
            }
        }
    }


    fun clearAll() {
        // Runs in its own scope, not tied to this ViewModel, and errors are dropped silently.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (historySQLite == null)
                    historySQLite = HistorySQLite(LMvdApp.instance)
                historySQLite?.clearHistory()
            } catch (_: Throwable) {
            }
        }
    }
}
