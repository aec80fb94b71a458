/*
 * Keeps only apps that have a package name and are not installed on the device, then publishes
 * that list to AppDataHolder for getAppItem's rotation.
 */
package com.ixrovel.crosspromotion.retrofit

import android.content.Context
import android.text.TextUtils

class InstalledAppFilter(var context: Context) {

    /**
     * This list is not reset between calls, so a second call to filter appends to the first
     * result.
     */
    var filteredApps = ArrayList<AppDataResponse.AppInfoData>()

    fun filter(dataResponse: ArrayList<AppDataResponse.AppInfoData>): ArrayList<AppDataResponse.AppInfoData> {

        for (appInfo in dataResponse) {
            if (!TextUtils.isEmpty(appInfo.packageName) && !isInstalled(context, appInfo.packageName!!)) {
                filteredApps.add(appInfo)
            }
        }
        AppDataHolder.appDataList = filteredApps
        return filteredApps
    }

    fun isInstalled(context: Context, query: String): Boolean {
        var found = false
        val pm = context.packageManager
        // Flag 0 asks for no extra metadata, and the full list is fetched again for every package
        // queried.
        val installedApps = pm.getInstalledApplications(0)
        for (appInfo in installedApps) {
            if (appInfo.packageName == query) {
                found = true
                break
            }
        }
        return found
    }
}
