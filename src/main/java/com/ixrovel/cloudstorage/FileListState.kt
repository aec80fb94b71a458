package com.ixrovel.cloudstorage

internal sealed class FileListState {
    object Idle : FileListState()
    object Loading : FileListState()
    data class Success(val files: List<GoogleFileItem>) : FileListState()
    /**
     * throwable is null when only a message is available.
     */
    data class Error(val message: String, val throwable: Throwable?) : FileListState()
}
