/*
 * Forwards the selected archive paths to decompressPaths after converting targetPath with
 * StringExtensions.toDestinationDir; ignoredPathsMap and callback pass through unchanged.
 */
package com.simplemobiletools.filemanager.pro.adapters

import extensions.StringExtensions
import java.util.LinkedHashMap

internal fun ItemsListAdapter.decompressSelectedPaths(
    paths: List<String>,
    targetPath: String,
    ignoredPathsMap: LinkedHashMap<String, Int>,
    callback: (success: Boolean) -> Unit
) = decompressPaths(paths, StringExtensions.toDestinationDir(targetPath), ignoredPathsMap, callback)
