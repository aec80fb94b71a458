/*
 * Reports whether ads apply by negating AdConfig.isAdFree().
 */
package com.simplemobiletools.filemanager.pro.adapters

import ads.AdConfig

private suspend fun ItemsListAdapter.isNotAdFree(): Boolean {
    return !AdConfig.isAdFree()
}
