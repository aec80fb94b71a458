/*
 * Restores saved HLS progress by reading a long count of finished segments, then a boolean
 * init-written flag, from the progress file into the shared references.
 */
package com.velvatra.videodownloader

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

internal class DownloadHlsReadProgress(
    private val progFile: File,
    private val segmentsDone: Ref.LongRef,
    private val initWritten: Ref.BooleanRef
) {

    suspend operator fun invoke() {
        DataInputStream(FileInputStream(progFile)).use { dis ->
            segmentsDone.element = dis.readLong()
            initWritten.element = dis.readBoolean()
        }
    }
}
