/*
 * Keeps the promoted apps that are not installed on the device, stores that list in AppDataHolder
 * and returns it.
 */
package com.ixrovel.crosspromotion.retrofit

import android.content.Context
import android.text.TextUtils

class AppInstallFilter(val context: Context) {
    /**
     * Kept on the instance, so each call appends to and returns this same list.
     */
    private var filteredItems = ArrayList<AppDataResponse.AppInfoData>()

    fun filterUninstalled(dataResponse: ArrayList<AppDataResponse.AppInfoData>): ArrayList<AppDataResponse.AppInfoData> {
        for (dataItem in dataResponse) {
            // Skipping null or empty names keeps the !! below from throwing.
            if(TextUtils.isEmpty(dataItem.packageName)) continue;
            if (!isPackageInstalled(context,dataItem.packageName!!)) filteredItems.add(dataItem)
        }
        AppDataHolder.setAppDataList(filteredItems)
        return filteredItems
    }

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        // The installed list is fetched again for every item.
        for (app in pm.getInstalledApplications(0)) {
            if (app.packageName == packageName) {
                return true
            }
        }
        return false
    }
}
