/*
 * Queries images with the application context and posts them, then walks external storage for
 * image files before posting image folder data.
 */
package com.beldarex.hiderx

import android.os.Environment

internal fun getAllPhotos(viewModel: DataViewModel) {
    val context = viewModel.mApplication.applicationContext
    val value = viewModel.invokeQueryImages(context)
    viewModel.invokePostAllPhotos(value)

    val storageAsExternal = Environment.getExternalStorageDirectory()
    viewModel.collectImageFiles(storageAsExternal)

    viewModel.invokePostImageFolderData()
}
