/*
 * Loads the stored completed-video list on the IO dispatcher, sorts it newest first by updateTime
 * and publishes it through the recentVideos LiveData. Any exception while loading or sorting is
 * swallowed, so observers then receive nothing new and keep the previous value.
 */
package com.velvatra.videodownloader.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.datamodel.DownloadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentVideoViewModal(application: Application) : AndroidViewModel(application) {
    val recentVideos: MutableLiveData<MutableList<DownloadVideo>?> = MutableLiveData()

    fun getRecentVideoFile(directoryPath: String) {
        // Work runs on Dispatchers.IO, so the result has to reach the LiveData through postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val recentVideos = RootHelper.loadData(
                    getApplication<Application>(),
                    directoryPath,
                    R.array.video,
                    true,
                    false,
                    false,
                    0L
                )
                try {
                    // Most recently updated first
                    recentVideos?.sortWith(
                        Comparator { video1, video2 ->
                            val updateTime = video2.updateTime
                            // A missing time on either video counts as 0, so untimed entries sort
                            // after timed ones.
                            if (updateTime != null) {
                                // For example, video1 at 100 and video2 at 200 gives
                                // 200.compareTo(100) = 1, so video1 is placed after video2.
                                updateTime.compareTo(video1.updateTime ?: 0L)
                            } else {
                                0L.compareTo(video1.updateTime ?: 0L)
                            }
                        }
                    )
                    // If loadData returned null, the sort is skipped and null is posted, clearing
                    // the list for observers.
                    this@RecentVideoViewModal.recentVideos.postValue(recentVideos)
                } catch (_: Throwable) {
                }
            } catch (_: Throwable) {
            }
        }
    }
}
