package com.beldarex.hiderx

import android.os.Environment

internal fun getAllAudios(viewModel: DataViewModel) {
    val context = viewModel.hostApplication.applicationContext
    val value = viewModel.callQueryAudioFiles(context)
    viewModel.callPostAllAudios(value)

    val storageAsExternal = Environment.getExternalStorageDirectory()
    viewModel.collectAudioFiles(storageAsExternal)

    // Folder data is posted only after the external-storage walk above finishes.
    viewModel.callPostAudioFolderData()
}
