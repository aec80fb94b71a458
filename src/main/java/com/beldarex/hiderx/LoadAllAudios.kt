/*
 * Queries audios with the application context and posts them, then collects audio folders from the
 * external storage root and posts the folder data, in that order.
 */
package com.beldarex.hiderx

import android.app.Application
import android.content.Context
import android.os.Environment

internal  fun DataViewModel.loadAllAudios(){
        val context : Context = getApplication<Application>().applicationContext
        val filesList : ArrayList<AudioModel> = invokeQueryAudios(context)
        invokePostAllAudios(filesList)
        val rootDir = Environment.getExternalStorageDirectory()
        collectAudioFolders(rootDir)
        invokePostAudioFolderData()
    }
