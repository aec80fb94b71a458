/*
 * Contract for copying each source Uri to its paired destination Uri.
 */
package com.torvefen.docskanner.data

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface CopyFileUseCase {

    data class CopyRequest(val from: List<Uri>, val to: List<Uri>)

    fun observe(request: CopyRequest): Flow<Unit>
}
