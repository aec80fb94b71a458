/*
 * Queries images with the application context and posts them, then collects image folders from the
 * external storage root and posts the folder data.
 */
package com.beldarex.hiderx

import android.app.Application
import android.content.Context
import android.os.Environment

internal fun DataViewModel.loadAllPhotos(){
    val context : Context = getApplication<Application>().applicationContext
    val filesList : ArrayList<ImageModel> = invokeQueryImages(context)
    invokePostAllPhotos(filesList)
    val rootDir = Environment.getExternalStorageDirectory()
    collectImageFolders(rootDir)
    invokePostImageFolderData()
}
