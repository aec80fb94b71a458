/*
 * Suspending alias that returns whatever getFirstSelectedItemPath returns for this adapter.
 */
package com.simplemobiletools.filemanager.pro.adapters

internal suspend fun ItemsListAdapter.getSelectedItemPath() = getFirstSelectedItemPath()
