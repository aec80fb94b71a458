package com.beldarex.hiderx

import android.os.Environment

internal fun getAllPhotos(viewModel: DataViewModel) {
    val context = viewModel.hostApplication.applicationContext
    val value = viewModel.callQueryImageFiles(context)
    viewModel.callPostAllPhotos(value)

    val storageAsExternal = Environment.getExternalStorageDirectory()
    viewModel.collectImageFiles(storageAsExternal)

    // Folder data is posted only after the external-storage walk above finishes.
    viewModel.callPostImageFolderData()
}
