package com.ixrovel.cloudstorage

internal sealed class TransferState {
    data class InProgress(
        val fileName: String,
        val currentIndex: Int,
        val totalCount: Int,
        val percent: Int
    ) : TransferState()

    data class Finished(
        val successCount: Int,
        val failedCount: Int,
        val cancelled: Boolean = false,
        val errorMessage: String? = null
    ) : TransferState()
}
