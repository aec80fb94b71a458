/*
 * Supplies the shortcut widget. On each update it builds one layout with three tappable areas,
 * which open SplashScreen, AlteRelMainActivity and WidgetActivity, and pushes that layout to every
 * widget id in the update. All the work happens inside onUpdate; the fields only keep that call's
 * arguments and the views it builds.
 */
package com.simplemobiletools.filemanager.pro.notification

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.example.alterel.AlteRelMainActivity
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.SplashScreen

class WidgetforFileManager : AppWidgetProvider()
{

    /**
     * Starts as ten zeros and is replaced by the array passed to onUpdate.
     */
    var appWidgetIds: IntArray = IntArray(10)
    var appWidgetManager: AppWidgetManager? = null
    var context: Context? = null
    var views: RemoteViews? = null

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    )
    {
        this.appWidgetIds = appWidgetIds
        this.appWidgetManager = appWidgetManager
        this.context = context
        this.views = RemoteViews(context.packageName, AppResources.layout.layout_filemanager_widget)

        /*  -----------     Open launcher Activity --------------*/

        val launchApp = Intent(context, SplashScreen::class.java)
        // NEW_TASK is required to start an activity from a non-activity context. Combined with
        // CLEAR_TASK, any existing task for the activity is cleared first, so a tap always starts
        // it fresh.
        launchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingLaunchApp: PendingIntent
        // All three PendingIntents here use request code 0. They stay separate because their
        // intents name different activities, so FLAG_UPDATE_CURRENT only ever updates an intent
        // with the same target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            pendingLaunchApp =
                PendingIntent.getActivity(context, 0, launchApp, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else
        {

            pendingLaunchApp = PendingIntent.getActivity(
                context, 0, launchApp,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        /*  -----------     Open clean master Activity --------------*/

        val alteRel = Intent(context, AlteRelMainActivity::class.java)
        alteRel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pAlteRel: PendingIntent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            pAlteRel =
                PendingIntent.getActivity(context, 0, alteRel, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else
        {

            pAlteRel = PendingIntent.getActivity(
                context, 0, alteRel,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /*  -----------     Open widget Activity --------------*/

        val fastCharge = Intent(context, WidgetActivity::class.java)
        fastCharge.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pFastCharge: PendingIntent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            pFastCharge =
                PendingIntent.getActivity(context, 0, fastCharge, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else
        {

            pFastCharge = PendingIntent.getActivity(
                context, 0, fastCharge,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }



        // views was assigned earlier in this same call, so it is non-null here.
        views!!.setOnClickPendingIntent(AppResources.id.widget_filemanager, pendingLaunchApp)
        views!!.setOnClickPendingIntent(AppResources.id.widget_alterel, pAlteRel)
        views!!.setOnClickPendingIntent(AppResources.id.widget_fastcharge, pFastCharge)
        // Sends the same RemoteViews to every id in appWidgetIds, so all placed copies of this
        // widget get identical click targets.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
