package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/** Shares a link to the app's store page through the share sheet. */
object ShareHelper {
    fun share(activity: Activity) {
        val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (_: ActivityNotFoundException) {
        }
    }
}
