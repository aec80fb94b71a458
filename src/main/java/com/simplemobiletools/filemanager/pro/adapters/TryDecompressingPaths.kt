/*
 * Normalizes the destination directory path, then passes the archives, conflict resolutions and
 * callback unchanged to decompressPaths.
 */
package com.simplemobiletools.filemanager.pro.adapters

import app.util3.PathUtils

internal fun ItemsListAdapter.tryDecompressingPathsTask(
    zipFiles: List<String>, currentDirectory: String,
    conflictResolutions: LinkedHashMap<String, Int>,
    finishedCallback: (Boolean) -> Unit
) {
    decompressPaths(zipFiles, PathUtils.getNormalizedPath(currentDirectory), conflictResolutions, finishedCallback)
}
