/*
 * Sends an update broadcast to each of the three recent-media widget providers that has placed
 * widgets, then asks MediaTrackerService to stop. The broadcasts are sent before the stop request.
 */
package shared.app.common.core.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.simplemobiletools.filemanager.pro.notification.BigRecentMediaAppWidgetProvider
import com.simplemobiletools.filemanager.pro.notification.MediaTrackerService
import com.simplemobiletools.filemanager.pro.notification.MediumRecentMediaAppWidgetProvider
import com.simplemobiletools.filemanager.pro.notification.RecentMediaAppWidgetProvider

/**
 * Handles the stop button of the media tracker notification: the placed recent-media widgets get
 * one last update that must not start the tracker again, and the tracker service stops.
 */
object WidgetRefresher {

    private val providers = listOf(
        RecentMediaAppWidgetProvider::class.java,
        MediumRecentMediaAppWidgetProvider::class.java,
        BigRecentMediaAppWidgetProvider::class.java
    )

    @JvmStatic
    fun handleStopRequest(context: Context) {
        val appContext = context.applicationContext
        val manager = AppWidgetManager.getInstance(appContext)
        for (provider in providers) {
            // A null manager or a null id array skips the provider. An empty array skips it too,
            // so providers without placed widgets get no broadcast.
            val ids = manager?.getAppWidgetIds(ComponentName(appContext, provider)) ?: continue
            if (ids.isEmpty()) continue
            // Uses the standard update action and widget-id extra, as a system update would.
            // CREATE_SERVICE is set to false for this final update.
            val intent = Intent(appContext, provider)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                .putExtra("CREATE_SERVICE", false)
            appContext.sendBroadcast(intent)
        }
        // Failures while stopping the service are swallowed, so they cannot reach the caller after
        // the broadcasts have gone out.
        try {
            appContext.stopService(Intent(appContext, MediaTrackerService::class.java))
        } catch (_: Exception) {
        }
    }
}
