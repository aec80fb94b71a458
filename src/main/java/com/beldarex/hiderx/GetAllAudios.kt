/*
 * Queries audios with the application context and posts them, then walks external storage for
 * audio files before posting audio folder data.
 */
package com.beldarex.hiderx

import android.os.Environment

internal fun getAllAudios(viewModel: DataViewModel) {
    val context = viewModel.mApplication.applicationContext
    val value = viewModel.invokeQueryAudios(context)
    viewModel.invokePostAllAudios(value)

    val storageAsExternal = Environment.getExternalStorageDirectory()
    viewModel.collectAudioFiles(storageAsExternal)

    viewModel.invokePostAudioFolderData()
}
