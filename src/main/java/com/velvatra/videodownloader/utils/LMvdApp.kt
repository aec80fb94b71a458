package com.velvatra.videodownloader.utils

import android.content.Intent
import appcontext.AppContext
import base.BaseApplication
import com.velvatra.videodownloader.DownloadManager
import com.ixrovel.themelibrary.AppContextHolder

open class LMvdApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Null until onCreate runs.
        instance = this
        AppContextHolder.setAppContext(this)
        AppContext.init(this)


       // Only builds the Intent; nothing here starts the service.
       downloadService = Intent(applicationContext, DownloadManager::class.java)
    }

    fun getDownloadService1() = downloadService

    val downloadService1: Intent?
        @JvmName("downloadService1") get() = downloadService

    companion object {
        var instance: LMvdApp? = null

        fun getInstance1() = instance

        val instance1: LMvdApp?
            @JvmName("instance1") get() = instance

    }

     var downloadService : Intent? = null
}
