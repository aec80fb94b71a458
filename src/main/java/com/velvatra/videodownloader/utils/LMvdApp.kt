/*
 * An Application subclass that, in onCreate, stores itself in a static instance, passes itself to
 * two context holders and prepares an Intent aimed at DownloadManager.
 */
package com.velvatra.videodownloader.utils

import android.content.Intent
import appcontext.AppContext
import base.BaseApplication
import com.velvatra.videodownloader.DownloadManager
import com.ixrovel.themelibrary.AppContextHolder

open class LMvdApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.setAppContext(this)
        AppContext.init(this)


       downloadService = Intent(applicationContext, DownloadManager::class.java)
    }

    companion object {
        /**
         * This stays null until onCreate runs.
         */
        var instance: LMvdApp? = null
    }

     var downloadService : Intent? = null
}
