/*
 * Describes a file transfer as in progress, with the current file, its position and progress, or
 * finished with counts, cancellation and an optional error.
 */
package com.ixrovel.cloudstorage

sealed class TransferState {
    data class InProgress(
        val fileName: String,
        val currentIndex: Int,
        val totalCount: Int,
        val progress: Int
    ) : TransferState()

    data class Finished(
        val successCount: Int,
        val failedCount: Int,
        val cancelled: Boolean = false,
        val errorMessage: String? = null
    ) : TransferState()
}
