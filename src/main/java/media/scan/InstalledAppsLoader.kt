/*
 * Builds a list of installed apps on a background thread, keeping only those that can be launched,
 * are not system apps and whose APK file exists. Each entry holds the app's label, APK path, icon
 * and formatted size, and the list is ordered by last update time, newest first. Update times sit
 * in a separate list that follows insertion order. A map from label to insertion index lets the
 * comparator find each entry's time after sorting has moved it. The finished list goes to the
 * ItemsCallback's onZipsLoaded.
 */
package media.scan

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import app.media.NativeAdHelper
import app.model2.FileData
import callbacks.ItemsCallback
import java.io.File
import java.util.Collections

class InstalledAppsLoader(var context: Context?, var listener: ItemsCallback) :
    AsyncTask<Void?, Void?, ArrayList<FileData>>() {

    override fun doInBackground(vararg params: Void?): ArrayList<FileData>? {
        return loadInstalledApps()
    }

    private fun loadInstalledApps(): ArrayList<FileData>? {
        val list: ArrayList<FileData> = ArrayList()
        val hashMap: HashMap<String, Int> = HashMap<String, Int>()
        // Requires a non-null context; the !! throws on the worker thread otherwise.
        val installedPackages: MutableList<PackageInfo> = context?.packageManager?.getInstalledPackages(0)!!

        val dateUpdatedList: ArrayList<Long> = ArrayList<Long>()

        for (i in installedPackages) {
            if (i.versionName != null) {
                val applicationInfo: ApplicationInfo? = i.applicationInfo
                var charSequence: CharSequence? = null
                if (applicationInfo != null) {
                    charSequence = applicationInfo.loadLabel(context!!.packageManager)
                }
                val name: String = charSequence.toString()
                val packageName: String = i.packageName
                var drawable: Drawable? = null
                if (applicationInfo != null) {
                    drawable = applicationInfo.loadIcon(context?.packageManager)
                }
                // The APK path serves both as the entry's path and as the file measured for its
                // size.
                var str: String = applicationInfo?.sourceDir ?: ""

                val fz = NativeAdHelper.formatFileSize(File(str).length().toDouble(), 2)

                val launchIntentForPackage: Intent? =
                    context?.packageManager?.getLaunchIntentForPackage(packageName)

                // only launchable, non-system apps
                if (launchIntentForPackage != null && (if (applicationInfo != null) applicationInfo.flags and 1 == 0 else false)) {
                    if (File(str).exists()) {
                        list.add(FileData(name, str, drawable, false, fz))

                        // The index is the entry's position at insertion, which is also its slot
                        // in dateUpdatedList; a label seen twice keeps only the later index, so
                        // both entries sort by that app's time.
                        hashMap[name] = list.size - 1
                        dateUpdatedList.add(i.lastUpdateTime)
                    }

                }
                // most recently updated first
                Collections.sort(
                    list,
                    Comparator<FileData> { o1, o2 ->


                        if (dateUpdatedList[hashMap[o2.name]!!] > dateUpdatedList[hashMap[o1.name]!!]) {
                            // The list is re-sorted after each package that has a versionName, so
                            // the order holds at the end. Returning 1 when o2 is newer puts o2
                            // first: with o1 at 100 and o2 at 200, the 200 entry leads.
                            return@Comparator 1
                        } else if (dateUpdatedList[hashMap[o2.name]!!] < dateUpdatedList[hashMap[o1.name]!!]) {
                            return@Comparator -1
                        } else {
                            return@Comparator 0
                        }




                    })

            }
        }
        return list
    }

    override fun onPostExecute(result: ArrayList<FileData>?) {
        super.onPostExecute(result)
        if (result != null) {
            listener.onZipsLoaded(result)
        } else {
            listener.onZipsEmpty()
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }
}
