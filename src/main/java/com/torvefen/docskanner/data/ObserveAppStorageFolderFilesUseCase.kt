/*
 * Two ways to stream a list of files, each taking no real parameter.
 */
package com.torvefen.docskanner.data

import kotlinx.coroutines.flow.Flow
import java.io.File

interface ObserveAppStorageFolderFilesUseCase {

    fun observe(params: Unit): Flow<List<File>>

    fun observeMerged(params: Unit): Flow<List<File>>
}
