/*
 * Queries videos and posts them first, then scans the external storage root for video folders and
 * posts the folder data.
 */
package com.beldarex.hiderx

import android.app.Application
import android.content.Context
import android.os.Environment

internal fun DataViewModel.loadAllVideos(){
    val context : Context = getApplication<Application>().applicationContext
    val filesList : ArrayList<VideoModel> = invokeQueryVideos(context)
    invokePostAllVideos(filesList)
    val rootDir = Environment.getExternalStorageDirectory()
    invokeScanVideos(rootDir)
    invokePostVideoFolderData()
}
