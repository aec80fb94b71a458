/*
 * Replaces the adapter's recent-files data and redraws every row. Any exception thrown during this
 * is returned as a failed Result instead of being thrown.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.filemanager.pro.RecentUpdatedFiles

internal fun applyRecentFiles(
  files: AdapterForRecentFiles,
  newRecent: RecentUpdatedFiles
): Result<Unit> = runCatching {
  files.mRecent = newRecent
  files.notifyDataSetChanged()
}
