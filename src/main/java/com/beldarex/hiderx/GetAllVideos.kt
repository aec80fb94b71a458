package com.beldarex.hiderx

import android.os.Environment

internal fun getAllVideos(viewModel: DataViewModel) {
    val context = viewModel.hostApplication.applicationContext
    val value = viewModel.callQueryVideoFiles(context)
    viewModel.callPostAllVideos(value)

    val storageAsExternal = Environment.getExternalStorageDirectory()
    viewModel.callCollectVideoFiles(storageAsExternal)

    // Folder data is posted only after the external-storage walk above finishes.
    viewModel.callPostVideoFolderData()
}
