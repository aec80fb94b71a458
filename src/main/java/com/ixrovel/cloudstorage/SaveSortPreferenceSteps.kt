/*
 * Stores the chosen sort criteria, then sort order, through settingsManager.
 */
package com.ixrovel.cloudstorage

internal suspend fun CloudStorageActivity.saveSortPreferenceSteps(criteria: Int, order: Int) {
    settingsManager.setSortCriteria(criteria)
    settingsManager.setSortOrder(order)
}
