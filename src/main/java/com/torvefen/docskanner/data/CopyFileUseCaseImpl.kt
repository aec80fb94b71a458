/*
 * Copies each source Uri to the destination at the same index through the content resolver on the
 * IO dispatcher, then emits Unit once after every copy finishes.
 */
package com.torvefen.docskanner.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException

class CopyFileUseCaseImpl(private val context: Context) : CopyFileUseCase {

    override fun observe(request: CopyFileUseCase.CopyRequest): Flow<Unit> = flow {
        // Runs when the flow is collected, and unequal lists throw before anything is copied,
        // since zip would otherwise drop the unpaired extras.
        require(request.from.size == request.to.size) { "Sources and destinations differ in count" }
        val resolver = context.contentResolver
        request.from.zip(request.to).forEach { (source, destination) ->
            val input = resolver.openInputStream(source) ?: throw IOException("Cannot read $source")
            input.use {
                val output = resolver.openOutputStream(destination) ?: throw IOException("Cannot write $destination")
                output.use { out -> it.copyTo(out) }
            }
        }
        // Reached only if every pair copied; a failure stops the loop with earlier files already
        // written, and empty lists emit at once.
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
