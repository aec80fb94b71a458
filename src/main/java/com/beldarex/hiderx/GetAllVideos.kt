/*
 * Queries videos with the application context and posts them, then scans external storage for
 * videos before posting video folder data.
 */
package com.beldarex.hiderx

import android.os.Environment

internal fun getAllVideos(viewModel: DataViewModel) {
    val context = viewModel.mApplication.applicationContext
    val value = viewModel.invokeQueryVideos(context)
    viewModel.invokePostAllVideos(value)

    val storageAsExternal = Environment.getExternalStorageDirectory()
    viewModel.invokeScanVideos(storageAsExternal)

    viewModel.invokePostVideoFolderData()
}
