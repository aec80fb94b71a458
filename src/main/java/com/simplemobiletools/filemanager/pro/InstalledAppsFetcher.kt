/*
 * Lists the installed packages on a background thread and hands them to a listener as FileItem
 * entries that point at each package's source file. doInBackground runs fetchApks, which queries
 * the package manager and keeps user apps, system apps or all apps according to type. It builds a
 * prepared FileItem for each kept app and sorts the list with the most recently updated apps
 * first. onPostExecute then delivers the list to the listener on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.helpers.InstalledApkFetcherListener
import java.io.File
import kotlin.comparisons.compareByDescending
import kotlin.comparisons.thenBy
import kotlin.ranges.coerceAtLeast

class InstalledAppsFetcher(
    var context: Context?,
    var apkFetcherListener: InstalledApkFetcherListener,
    val type: Int
) : AsyncTask<Void, Void, ArrayList<FileItem>>() {

    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): ArrayList<FileItem> {
        // Any exception from fetchApks is swallowed and turned into an empty list, so the listener
        // receives no apps instead of the task crashing.
        return runCatching { fetchApks() }.getOrDefault(arrayListOf())
    }

    override fun onPostExecute(result: ArrayList<FileItem>?) {
        super.onPostExecute(result)
        // Exceptions thrown by either listener callback are caught here as well.
        runCatching {
            if (result != null) apkFetcherListener.onInstalledApkFetched(result)
            else apkFetcherListener.onInstalledApkDataError()
        }
    }

    private fun fetchApks(): ArrayList<FileItem> {
        // A null context, a null package manager or a failed package query all end the fetch early
        // with an empty list.
        val ctx = context ?: return arrayListOf()
        val packageManager = ctx.packageManager ?: return arrayListOf()
        val installedPackages = runCatching { getInstalledPackagesCompat(packageManager) }.getOrNull() ?: return arrayListOf()
        val appItems = installedPackages.mapNotNull { packageInfo ->
            val appInfo = runCatching { packageInfo.applicationInfo }.getOrNull() ?: return@mapNotNull null
            val label = runCatching<String> {
                // A blank label falls back to the package name, and if loading the label throws,
                // the package name (or "" when it is null) is used.
                appInfo.loadLabel(packageManager)?.toString()?.takeIf { it.isNotBlank() } ?: packageInfo.packageName
            }.getOrElse { packageInfo.packageName.orEmpty() }
            val packagePath = runCatching { appInfo.sourceDir }.getOrNull() ?: ""
            val file = File(packagePath)
            val itemSize = runCatching {
                // Size is 0 when sourceDir is missing or the file does not exist, and in that case
                // the modified time below falls back to the package's lastUpdateTime, clamped to
                // non-negative.
                if (packagePath.isNotEmpty() && file.exists()) file.length() else 0L
            }.getOrDefault(0L)
            val itemLastModified = runCatching {
                if (packagePath.isNotEmpty() && file.exists()) file.lastModified()
                else packageInfo.lastUpdateTime.coerceAtLeast(0L)
            }.getOrDefault(0L)
            // Updated system apps count as user apps here, so they pass type 0 and fail type 1.
            val isSystemApp = runCatching { isPureSystemApp(appInfo) }.getOrDefault(false)
            if (shouldIncludeApp(isSystemApp = isSystemApp)) {
                runCatching {
                    FileItem(
                        packagePath,
                        label,
                        false,
                        0,
                        itemSize,
                        itemLastModified,
                        false,
                        null,
                        "",
                        "",
                        null,
                        false,
                        null,
                        null,
                        false,
                        isSystemApp,
                        true
                    ).also { it.prepare() }
                }.getOrNull()?.let { item ->
                    val lastUpdateTime = packageInfo.lastUpdateTime.coerceAtLeast(0L)
                    InstalledAppEntry(item = item, lastUpdateTime = lastUpdateTime)
                }
            } else {
                null
            }
        }

        val sorted = runCatching {
            // Two apps updated at 200 and 100 come out as 200 first. With equal times, "alpha"
            // precedes "Beta" because names compare lowercased, and paths break any remaining
            // ties.
            appItems.sortedWith(compareByDescending<InstalledAppEntry> { it.lastUpdateTime }.thenBy { it.item.name.lowercase() }.thenBy { it.item.path.lowercase() }).map { it.item }
        }.getOrElse { arrayListOf() }

        return ArrayList(sorted)
    }

    private fun getInstalledPackagesCompat(packageManager: PackageManager): List<PackageInfo> {
        // API 33 and above use the PackageInfoFlags overload, while older versions use the
        // int-flags overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getInstalledPackages(PackageManager.PackageInfoFlags.of(0L))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstalledPackages(0)
        }
    }

    private fun isPureSystemApp(applicationInfo: ApplicationInfo): Boolean {
        val hasSystemFlag = (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        val hasUpdatedSystemAppFlag = (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
        // With FLAG_SYSTEM alone this returns true, and with FLAG_SYSTEM plus
        // FLAG_UPDATED_SYSTEM_APP it returns false.
        return hasSystemFlag && !hasUpdatedSystemAppFlag
    }

    // type 0: user apps only, type 1: system apps only, anything else: all apps
    private fun shouldIncludeApp(isSystemApp: Boolean): Boolean {
        return when (type) {
            0 -> !isSystemApp
            1 -> isSystemApp
            else -> true
        }
    }

    /**
     * Pairs each item with its update time only for sorting, and the wrapper is dropped once the
     * sort is done.
     */
    data class InstalledAppEntry(
        val item: FileItem,
        val lastUpdateTime: Long
    )
}
