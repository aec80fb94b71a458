/*
 * Lists the PDF files in the folder from AppStorageFolderProvider, newest first, as a single
 * emission on the dispatcher that DispatcherProvider.io supplies. observe reads only the folder's
 * direct entries, while observeMerged walks every subfolder as well.
 */
package com.torvefen.docskanner.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import providers.AppStorageFolderProvider
import providers.DispatcherProvider
import java.io.File

class ObserveAppStorageFolderFilesUseCaseImpl(
    private val appStorageFolderProvider: AppStorageFolderProvider,
    private val dispatcherProvider: DispatcherProvider
) : ObserveAppStorageFolderFilesUseCase {

    override fun observe(params: Unit): Flow<List<File>> = flow {
        // listFiles gives null when the folder is missing or unreadable, and orEmpty turns that
        // into an empty list.
        val files = appStorageFolderProvider.getStorageFolder().listFiles().orEmpty()
        emit(newestFirst(files.filter(::isPdf)))
    }.flowOn(dispatcherProvider.io())

    override fun observeMerged(params: Unit): Flow<List<File>> = flow {
        val files = appStorageFolderProvider.getStorageFolder().walkTopDown().filter(::isPdf).toList()
        emit(newestFirst(files))
    }.flowOn(dispatcherProvider.io())

    /**
     * The match ignores case, so Scan.PDF counts but scan.pdf.bak does not, and folders are
     * excluded.
     */
    private fun isPdf(file: File): Boolean = file.isFile && file.extension.equals("pdf", ignoreCase = true)

    /**
     * sortedByDescending is stable, so files with equal modification times keep their listing
     * order.
     */
    private fun newestFirst(files: List<File>): List<File> = files.sortedByDescending { it.lastModified() }
}
