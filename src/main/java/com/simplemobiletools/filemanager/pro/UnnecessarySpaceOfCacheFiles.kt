/*
 * Estimates how much storage could be freed and posts a custom notification showing that figure.
 * calculateSize drives the flow. On the IO dispatcher it sums MediaStore rows with an APK MIME
 * type, then walks external storage for .tmp/.log files and for empty folders, adding to the
 * public size fields. Back on the main thread it adds the parts together, wraps the caller's
 * intent in a PendingIntent and passes the formatted total to createCustomNotificationType, which
 * fills two RemoteViews layouts, may load a large image with Glide and tints the action area
 * before notifying.
 */
package com.simplemobiletools.filemanager.pro

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.resources.R as ResourcesR
import com.example.resources.toBitmap
import com.simplemobiletools.filemanager.pro.notification.GenericNotificationManager
import com.simplemobiletools.filemanager.pro.notification.NotificationModel

import extensions.getLongValue
import extensions.getStringValue

import logging.AppLogger

import utils.formatSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.Locale
import java.util.Random

/*
   Calculates the size of unnecessary files so it can be shown as the size to be cleaned.
   The following types are counted:
   1. TEMP and LOG FILES
   2. EMPTY FOLDERS
   3. APK
*/
class UnnecessarySpaceOfCacheFiles(var context: Context?) : CoroutineScope by MainScope() {
    /**
     * This and sizeLogAndTemp are only ever added to, by filterEmptyFolder and filterTempAndLog
     * respectively; nothing in this class resets them.
     */
    var sizeEmptyFolder = 0L
    var sizeLogAndTemp = 0L
    /**
     * Holds the APK sum first and the full figure only after the main-thread step adds the two
     * walk totals.
     */
    var totalSize = 0L
    /**
     * getApkSize lowercases each row's MIME type before looking it up here, so entries must be
     * lowercase.
     */
    val appTypes: ArrayList<String> =
        arrayListOf("application/vnd.android.package-archive")

    /**
     * A subdirectory whose listing is empty adds its own File.length() to sizeEmptyFolder and is
     * not entered. Any other subdirectory is searched recursively, including one whose listing
     * fails. So a folder holding only empty folders is not counted itself; only its children are.
     * Plain files are ignored.
     */
    private fun filterEmptyFolder(dir: File) {
        val fileArrayList = dir.listFiles()
        if (fileArrayList != null) {
            for (i in fileArrayList.indices) {
                if (fileArrayList[i].isDirectory) {
                    val files = File(fileArrayList[i].absolutePath).listFiles()
                    if (files != null && files.isEmpty()) {
                        sizeEmptyFolder += fileArrayList[i].length()
                    } else {
                        filterEmptyFolder(fileArrayList[i])
                    }
                }
            }
        }

    }

    /**
     * Sums the SIZE column of each external MediaStore row whose type is in appTypes; for example,
     * APK rows of 3000 and 5000 bytes give 8000. An exception outside the per-row handler yields
     * 0, and an OutOfMemoryError is logged and also yields 0.
     */
    private fun getApkSize(): Long {
        try {
            var sizeApk = 0L
            val contentUri: Uri = MediaStore.Files.getContentUri("external")
            val PROJECT: Array<String> = arrayOf(
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns._ID
            )
            // Inside this callback, return@queryCursor ends only the current row, like continue,
            // so rows with no MIME type or a failing read are skipped.
            queryCursor(contentUri, PROJECT) {
                try {
                    val mimeType = it.getStringValue(MediaStore.Files.FileColumns.MIME_TYPE) ?: return@queryCursor
                    val mimeTypes = mimeType.lowercase(Locale.getDefault())
                    val path = it.getStringValue(MediaStore.Files.FileColumns.DATA)
                    val filename = File(path).name
                    val size = it.getLongValue(MediaStore.Files.FileColumns.SIZE)
                    // Zero-size rows add nothing, so they are skipped.
                    if (size == 0L)
                        return@queryCursor

                    if (appTypes.contains(mimeTypes))
                        sizeApk += size
                } catch (ignored: Exception) {
                    return@queryCursor
                }
            }
            return sizeApk
        } catch (ignored: Exception) {
        } catch (e: OutOfMemoryError) {
            AppLogger.getInstance().logError(e.toString())
        }
        return 0L
    }

    /**
     * Calls callback once per row, newest DATE_ADDED first. A null uri, context or cursor means no
     * calls. use closes the cursor even if a callback throws, and any exception is swallowed, so
     * the caller may see a partial pass.
     */
    private fun queryCursor(uri: Uri?, projection: Array<String>, callback: (cursor: Cursor) -> Unit) {
        try {
            val cursor = uri?.let { context?.contentResolver?.query(it, projection, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC") }
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {
                        callback(cursor)
                    } while (cursor.moveToNext())
                }
            }
        } catch (ignored: Exception) {
        }
    }
    /**
     * Launches on the class's main scope and returns at once, so the notification is posted later.
     * arr is passed through as the color strings for the action area.
     */
    fun calculateSize(
        arr: Array<String>,
        intent: Intent,
        notification: NotificationModel,
    ) {
        launch {
            withContext(Dispatchers.IO) {
                // This is an assignment, so any earlier totalSize is replaced before the walk
                // totals are added.
                totalSize = getApkSize()

                // Both walks start at the external storage root and keep this IO thread busy until
                // the whole tree is visited.
                filterTempAndLog(Environment.getExternalStorageDirectory())

                filterEmptyFolder(Environment.getExternalStorageDirectory())

                // Runs only after all three totals are known. For example, 8000 bytes of APKs,
                // 1200 of logs and 4096 of empty folders give a totalSize of 13296.
                withContext(Dispatchers.Main) {
                    val rand = Random()
                    // A random request code in 0..999 makes it unlikely that PendingIntents from
                    // separate calls collide and overwrite each other under FLAG_UPDATE_CURRENT.
                    val requestCode = rand.nextInt(1000)
                    totalSize += sizeLogAndTemp + sizeEmptyFolder

                    // From Android 12 a PendingIntent must declare its mutability, so
                    // FLAG_IMMUTABLE is added only there.
                    val resultPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else {
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                    context?.let {
                        createCustomNotificationType(
                            it,
                            notification,
                            resultPendingIntent,
                            arr,
                            formatSize(totalSize, 2),
                          )
                    }
                }
            }
        }
    }

    /**
     * The title is the size text, a space, then the model's title. The notification uses the
     * "miscelleneous_channel" channel with custom small and big layouts.
     */
    fun createCustomNotificationType(
        context: Context,
        notification: NotificationModel,
        pendingIntent: PendingIntent?,
        colorCodes: Array<String>?,
        toBeCleanSize: String
    ) {

        //making custom type changes
        val random = Random()
        // Both notify calls below share this random ID in 0..59999, so the later one replaces the
        // earlier notification instead of adding a second.
        val NOTIFICATION_ID = random.nextInt(60000)
        val alarmSound =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val title = toBeCleanSize + " " + notification.title
        val msg = "" + notification.body
        GenericNotificationManager.notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val customSmallLayout =
            RemoteViews(context.packageName, R.layout.firebase_custom_noti_small)
        val customBigLayout =
            RemoteViews(context.packageName, R.layout.firebase_custom_noti_large)
        val notificationBuilder = NotificationCompat.Builder(context, "miscelleneous_channel")
            .setSmallIcon(ResourcesR.drawable.ic_notification_small)
            .setColor(ContextCompat.getColor(context, R.color.small_icon_yellow))
            .setCustomContentView(customSmallLayout)
            .setCustomBigContentView(customBigLayout)
            .setContentTitle(title)
            .setContentText(
                msg
            )
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setSound(alarmSound)

        // submit() loads the image asynchronously. When it arrives, the bitmap goes into the big
        // layout and the builder is built again, so the re-posted notification carries the image.
        // Returning false from both callbacks leaves Glide's own handling in place.
        if (notification.big_image != null) {
            Glide.with(context)
                .load(notification.big_image)
                .centerCrop()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val bitmap = (resource as BitmapDrawable).bitmap
                        customBigLayout.setImageViewBitmap(
                            R.id.image_large,
                            bitmap
                        )
                        try {
                            GenericNotificationManager.notificationManager.notify(
                                NOTIFICATION_ID,
                                notificationBuilder.build()
                            )
                        } catch (e1: Exception) {
                        }
                        return false
                    }
                })
                .submit()
        }
        customSmallLayout.setTextViewText(R.id.tv_title, title)
        customSmallLayout.setTextViewText(
            R.id.tv_body,
            msg
        )

        //setting landing type
        var landing_type: String? = ""
        // Only this landing type gets the "CLEAN" label. Otherwise landing_type stays empty and
        // tv_action keeps its layout text.
        if (notification.landing_type == GenericNotificationManager.LANDING_TYPE_C_ALTEREL
        ) {
            landing_type = "CLEAN"
        }
        if (!TextUtils.isEmpty(landing_type)) {
            customSmallLayout.setTextViewText(
                R.id.tv_action,
                landing_type
            )
        }
        // Needs at least two color strings. The second one colors the action text, and all of
        // them, left to right, form the gradient bitmap for image_view. Each must be accepted by
        // Color.parseColor, such as "#FF0000", or it throws IllegalArgumentException.
        if (colorCodes != null && colorCodes.size > 1) {
            customSmallLayout.setTextColor(
                R.id.tv_action,
                Color.parseColor(colorCodes[1])
            )
            val colors = IntArray(colorCodes.size)
            for (i in colorCodes.indices) {
                colors[i] = Color.parseColor(colorCodes[i])
            }
            val mGradientDrawable =
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            mGradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            val bitmap = mGradientDrawable.toBitmap()
            customSmallLayout.setImageViewBitmap(
                R.id.image_view,
                bitmap
            )
        }
        // Exceptions from notify are swallowed.
        try { //show notification
            GenericNotificationManager.notificationManager.notify(
                NOTIFICATION_ID,
                notificationBuilder.build()
            )
        } catch (e: Exception) {
        }
    }

    interface OnSizeToBeClean {
        fun onDataFetched(size: String)
    }

    /**
     * Recursively adds the length of each file ending in .tmp or .log to sizeLogAndTemp. The
     * suffix test is case-sensitive, so "app.LOG" is not counted, and directories that cannot be
     * listed add nothing.
     */
    fun filterTempAndLog(dir: File) {
        val fileArrayList = dir.listFiles()
        if (fileArrayList != null) {
            for (i in fileArrayList.indices) {
                if (fileArrayList[i].isDirectory) {
                    filterTempAndLog(fileArrayList[i])
                } else {
                    if (fileArrayList[i].name.endsWith(".tmp") || fileArrayList[i].name.endsWith(
                            ".log"
                        )
                    ) {
                        sizeLogAndTemp += fileArrayList[i].length()
                    }
                }
            }
        }
    }
}
