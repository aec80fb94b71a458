package com.simplemobiletools.commons

/**
 * Space figures of the internal shared storage.
 */
class StorageHelper private constructor() {

    fun totalSpace(): Long = StorageSizeHelper.getTotalSpace(StorageSizeHelper.internalStoragePath()) ?: 0L

    fun freeSpace(): Long = StorageSizeHelper.getFreeSpace(StorageSizeHelper.internalStoragePath()) ?: 0L

    fun usedSpace(): Long = (totalSpace() - freeSpace()).coerceAtLeast(0L)

    fun formatSize(bytes: Long): String = StorageSizeHelper.formatSize(bytes)

    companion object {
        val instance: StorageHelper by lazy { StorageHelper() }
    }
}
