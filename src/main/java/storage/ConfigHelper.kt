package storage

import com.example.resources.CategoryClickCounts

/** Open counts of the home categories that have no counter of their own. */
object ConfigHelper {
    fun getDocumentCount(): Long = CategoryClickCounts.of("Documents")

    fun getDownloadCount(): Long = CategoryClickCounts.of("Download")

    fun getApkCount(): Long = CategoryClickCounts.of("Apks")

    fun getZipCount(): Long = CategoryClickCounts.of("Zip files")
}
