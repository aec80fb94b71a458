/*
 * Describes a file list load as idle, loading, loaded with files, or failed with a message and
 * optional cause.
 */
package com.ixrovel.cloudstorage

sealed class FileListState {
    object Idle : FileListState()
    object Loading : FileListState()
    data class Success(val files: List<cloudstorage.ui.CloudFile>) : FileListState()
    data class Error(val message: String, val throwable: Throwable?) : FileListState()
}
