/*
 * Scans the device's MediaStore for files modified after a stored last-login time and, when any
 * match, posts a high-priority notification that previews up to three of them. doInBackground
 * reads the login time and a remote flag, and runs the scan only when that flag agrees with the
 * landing type given at construction. fetchDataWithCursor walks the rows through queryCursor and
 * returns a count plus the matching items. onPostExecute then picks the custom or the decorated
 * notification builder, publishes the list to NotificationRecentData and logs analytics. The count
 * and login-time fields are shared between the background scan and the main-thread callback.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.AnalyticsLogger
import com.example.resources.RemoteConfigUtils
import com.example.resources.toBitmap
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.NotificationRecentData
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.RecentAddedFilesNotificationActivity
import com.simplemobiletools.filemanager.pro.notification.GenericNotificationManager
import extensions.getLongValue
import extensions.getStringValue
import extensions.toIntValue
import app.logging.Logger2
import java.util.Locale
import java.util.Random

/**
 * Looks up files added since the last login and posts a notification showing them.
 */
class NotificationManagerAsyncTask(
  var context: Context?, val colorCodes: Array<String>?,
  val landingType: String
) : AsyncTask<Void, Void, Array<Any>?>() {
  /**
   * Set in doInBackground from remote config and read again in onPostExecute, so the notification
   * style follows the same value that gated the scan.
   */
  var isCustomNotificationEnabled = false
  private val RECENT_FILES_CHANNEL_ID = "recent_files_channel"
  private val RECENT_FILES_CHANNEL_NAME = "New Files"
  private val RECENT_FILES_CHANNEL_DESCRIPTION = "Notification for recently added files"
  /**
   * Nothing in the shown code adds to this list; fetchDataWithCursor returns it in place of the
   * partial list when the outer scan throws.
   */
  var fileDataClassListe = ArrayList<ListItem>()
  private val sharedPrefFile = "com.example.new_file_manager"
  /**
   * Resolved once at construction from the private preferences file named above; null when context
   * was null at that moment.
   */
  val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(
    sharedPrefFile,
    Context.MODE_PRIVATE
  )
  /**
   * Holds the LAST_LOGIN value read in doInBackground. A stored 0, which is also the default when
   * the key is absent, never satisfies the 1..<date check, so no file is counted.
   */
  var lastLogInTime: Long? = 0L
  /**
   * Running total of matched rows. It is a field incremented inside the cursor callback, so a
   * second fetchDataWithCursor call on the same instance adds to the earlier total rather than
   * starting again from zero.
   */
  var count: Int? = 0
  /**
   * Full lowercased MIME types that are matched outside the audio/ prefix but are still tagged as
   * "audio" items, so they get the music drawable in the notification.
   */
  val extraAudioMimeTypes = arrayListOf(
    "application/ogg"
  )

  /**
   * Runs on the background thread. The null result from the else branch makes onPostExecute read a
   * count of 0 and post nothing.
   */
  override fun doInBackground(vararg params: Void?): Array<Any>? {


    // Read before the scan because the per-row filter compares each file's modified date against
    // it. Stays null only when sharedPreferences is null.
    lastLogInTime = sharedPreferences?.getLong("LAST_LOGIN", 0)
     // context!! makes a null context throw here, before any scan runs.
     isCustomNotificationEnabled =
      RemoteConfigUtils.isCustomNotificationEnabled(context!!)
    Logger2.log("custom_enabled", "$isCustomNotificationEnabled")

    // The scan runs only when the flag and the landing type agree: flag on with
    // LANDING_TYPE_C_CHECKRECENT, or flag off with LANDING_TYPE_CHECKRECENT. For example, flag on
    // with LANDING_TYPE_CHECKRECENT falls to null.
    return when {
      isCustomNotificationEnabled && landingType == GenericNotificationManager.LANDING_TYPE_C_CHECKRECENT ->
        fetchDataWithCursor()
      !isCustomNotificationEnabled && landingType == GenericNotificationManager.LANDING_TYPE_CHECKRECENT ->
        fetchDataWithCursor()
      else -> null
    }
  }

  /**
   * Runs on the main thread after doInBackground and expects the result as [count: Int, items:
   * List<ListItem>], exactly the shape fetchDataWithCursor builds.
   */
  override fun onPostExecute(result: Array<Any>?) {
    super.onPostExecute(result)
    // The as? cast with ?: 0 turns a null result or a non-Int first slot into 0, so nothing is
    // posted in those cases. This local shadows the count field.
    val count = (result?.get(0) as? Int) ?: 0
    if (count > 0) {
      context?.let {
        if (isCustomNotificationEnabled) {
          // The flag read in doInBackground decides between the two-layout notification with a
          // gradient background and the decorated single-layout one.
          makeCustomNotificationForRecentVideoCount(
            "FILEMANAGER",
            "hey ",
            it,
            result!![1] as List<ListItem>
          )

        } else {
          makeNotificationForRecentVideoCount(
            "FILEMANAGER", "hey ", it,
            notificationData = result!![1] as List<ListItem>
          )
        }
        // Set only when at least one file matched, and after the notification has been posted, so
        // other code can read the same list the notification previews.
        NotificationRecentData.INSTANCE.newlyAddedFiles =
          result[1] as List<ListItem>
        // Two events are logged for each posted notification, both carrying landingType.
        AnalyticsLogger.logEvent(context, "Notification", "received", landingType)
        AnalyticsLogger.logEvent(context, "Notification_received", "type", landingType)
      }

    }
  }


  /**
   * Runs callback once per row, with the cursor as its receiver, so the lambda can read columns
   * directly. A null uri, context or cursor means the callback never runs. Any exception from the
   * query is swallowed, which yields zero rows.
   */
  private fun queryCursor(uri: Uri?, projection: Array<String>, callback: Cursor.() -> Unit) {
    try {
      val cursor: Cursor? = uri?.let {
        context?.contentResolver?.query(it, projection, null, null, null)
      }

      // use closes the cursor even when a row throws. moveToFirst returns false on an empty
      // result, so the do-while body never runs for zero rows.
      cursor?.use { it ->
        if (it.moveToFirst()) {
          do {
            it.callback()
          } while (it.moveToNext())
        }
      }
    } catch (e: java.lang.Exception) {

    }
  }

  /**
   * Returns the number of files modified after the last login and the list of those files.
   */
  fun fetchDataWithCursor(): Array<Any> {

    try {
      // The external Files collection spans images, video, audio and other files, so this single
      // query feeds every branch of the type switch below.
      val imageVideoAudioInnerCollectionUri =
        MediaStore.Files.getContentUri("external")

      // Only these five columns are returned, so every column read in the callback must be one of
      // them.
      val projection = arrayOf(
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED
      )
      // Filled inside the callback and returned together with count at the end.
      val recentFiles = ArrayList<ListItem>()
      queryCursor(imageVideoAudioInnerCollectionUri, projection) {
        // Any failure on a single row, such as a null lastLogInTime when preferences were
        // unavailable, drops only that row. Rows with a null path or title are skipped. The scan
        // goes on with the next one.
        try {
          // Lowercased so the type switch does not depend on case; for example "Image/JPEG"
          // becomes "image/jpeg" and takes the image branch. A null MIME type skips the row.
          val mimeType = getStringValue(MediaStore.Files.FileColumns.MIME_TYPE)?.lowercase(Locale.getDefault())
            ?: return@queryCursor

          val title = getStringValue(MediaStore.Files.FileColumns.DISPLAY_NAME)
          val path = getStringValue(MediaStore.Files.FileColumns.DATA)
          val size = getLongValue(MediaStore.Files.FileColumns.SIZE)
          val date = getLongValue(MediaStore.Files.FileColumns.DATE_MODIFIED)
          // A zero modified date could never pass the login check (1..<0 is empty), so the row is
          // skipped before any ListItem is built.
          if (date == 0L) {
            return@queryCursor
          }
          if (path == null || title == null) {
            return@queryCursor
          }
          // Only files modified after the last login are counted
          when (mimeType.substringBefore("/")) {
            "image" -> {
              // lastLogInTime in 1..<date means 1 <= lastLogInTime < date. With lastLogInTime 100,
              // a file dated 150 is counted, while files dated 100 or 90 are not.
              if (lastLogInTime!! in 1..<date) {
                // The label is required: inside this lambda the receiver is the cursor, so a bare
                // count would resolve to Cursor.getCount(), the row count, instead of this field.
                this@NotificationManagerAsyncTask.count = this@NotificationManagerAsyncTask.count?.plus(1)
                // The row's date is used only by the filter. It is not stored: modified is 0 and
                // lastModified is empty for every item built here.
                recentFiles.add(
                  ListItem(
                    /* mPath = */ path!!,
                    /* mName = */ title!!,
                    /* isDirectory = */ false,
                    /* children = */ 0,
                    /* size = */ size,
                    /* modified = */ 0,
                    /* isHidden = */ false,
                    /* mediumPath = */ null,
                    /* lastModified = */ "",
                    /* mimeType = */ "image",
                    /* displayName = */ null,
                    /* isNotEmpty = */ true, drawableResId = null
                  )
                )
              }
            }

            "video" -> {
              if (lastLogInTime!! in 1..<date) {
                this@NotificationManagerAsyncTask.count = this@NotificationManagerAsyncTask.count?.plus(1)
                recentFiles.add(
                  ListItem(
                    /* mPath = */ path!!,
                    /* mName = */ title!!,
                    /* isDirectory = */ false,
                    /* children = */ 0,
                    /* size = */ size,
                    /* modified = */ 0,
                    /* isHidden = */ false,
                    /* mediumPath = */ null,
                    /* lastModified = */ "",
                    /* mimeType = */ "video",
                    /* displayName = */ null,
                    /* isNotEmpty = */ true, drawableResId = null
                  )
                )
              }

            }

            "audio" -> {
              if (lastLogInTime!! in 1..<date) {
                this@NotificationManagerAsyncTask.count = this@NotificationManagerAsyncTask.count?.plus(1)

                recentFiles.add(
                  ListItem(
                    /* mPath = */ path!!,
                    /* mName = */ title!!,
                    /* isDirectory = */ false,
                    /* children = */ 0,
                    /* size = */ size,
                    /* modified = */ 0,
                    /* isHidden = */ false,
                    /* mediumPath = */ null,
                    /* lastModified = */ "",
                    /* mimeType = */ "audio",
                    /* displayName = */ null,
                    /* isNotEmpty = */ true, drawableResId = null
                  )
                )
              }

            }

            else -> {
              // Types outside image, video and audio are checked as full strings against
              // extraAudioMimeTypes; for example "application/ogg" becomes an "audio" item.
              if (extraAudioMimeTypes.contains(mimeType)) {
                if (lastLogInTime!! in 1..<date) {
                  this@NotificationManagerAsyncTask.count = this@NotificationManagerAsyncTask.count?.plus(1)
                  recentFiles.add(
                    ListItem(
                      /* mPath = */ path!!,
                      /* mName = */ title!!,
                      /* isDirectory = */ false,
                      /* children = */ 0,
                      /* size = */ size,
                      /* modified = */ 0,
                      /* isHidden = */ false,
                      /* mediumPath = */ null,
                      /* lastModified = */ "",
                      /* mimeType = */ "audio",
                      /* displayName = */ null,
                      /* isNotEmpty = */ true, drawableResId = null
                    )
                  )
                }

              } else {
                // Every remaining type is still listed, tagged with its top-level type and the
                // generic file drawable; for example "application/pdf" is stored as "application".
                if (lastLogInTime!! in 1..<date) {
                  this@NotificationManagerAsyncTask.count = this@NotificationManagerAsyncTask.count?.plus(1)
                  recentFiles.add(
                    ListItem(
                      /* mPath = */ path!!,
                      /* mName = */ title!!,
                      /* isDirectory = */ false,
                      /* children = */ 0,
                      /* size = */ size,
                      /* modified = */ 0,
                      /* isHidden = */ false,
                      /* mediumPath = */ null,
                      /* lastModified = */ "",
                      /* mimeType = */ mimeType.substringBefore("/"),
                      /* displayName = */ null,
                      /* isNotEmpty = */ true,
                      /* drawableResId = */ AppResources.drawable.ic_file_item
                    )
                  )
                }
              }
            }
          }
        } catch (e: Exception) {
        }
      }

      // onPostExecute depends on this layout: index 0 holds the count and index 1 holds the list.
      return arrayOf(count  ?: 0, recentFiles)
    } catch (exception: Exception) {
      // Returns whatever count was reached, paired with fileDataClassListe, so a failure outside
      // the per-row guard still produces the same two-slot shape.
      return arrayOf(count  ?: 0, fileDataClassListe)
    }
  }

  /**
   * Builds the two-layout notification: a compact RemoteViews and, on Android 8.1 and later, a big
   * one. Both get the same thumbnails, night-mode text color and optional gradient background. All
   * the work sits inside the Android O check, so nothing is posted on older releases.
   */
  fun makeCustomNotificationForRecentVideoCount(
    title: String?, message: String?,
    context: Context, notificationData: List<ListItem>?
  ) {
    // A random ID from 0 to 59999 is drawn on each call, so successive notifications normally sit
    // side by side rather than replacing one another.
    val notID = Random().nextInt(60000)
    AnalyticsLogger.logEvent(
      context,
      "Notification_NewFiles",
      "type",
      "custom"
    )

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      val importance = NotificationManager.IMPORTANCE_HIGH
      // Re-creating a channel with an existing ID does not add a second channel, so running this
      // before every notification keeps a single "New Files" channel.
      val channel = NotificationChannel(
        RECENT_FILES_CHANNEL_ID,
        RECENT_FILES_CHANNEL_NAME,
        importance
      ).apply {
        description = RECENT_FILES_CHANNEL_DESCRIPTION
      }

      val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(channel)

      val remoteViews = RemoteViews(
        context.packageName, AppResources.layout.custom_recent_notification_layout
      )
      var largeRemoteViews: RemoteViews? = null

      // Below Android 8.1, largeRemoteViews stays null. Every largeRemoteViews?. call below then
      // does nothing, and the big content view is set to null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        largeRemoteViews = RemoteViews(
          context.packageName, AppResources.layout.custom_recent_notification_layout_big
        )
      }



      // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES recolors the header text; in
      // any other mode the layout's own color stays.
      val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

      if(currentNightMode == Configuration.UI_MODE_NIGHT_YES){

        remoteViews.setTextColor(AppResources.id.recent_added_text, ResourcesCompat.getColor(context.resources, AppResources.color.prple,null))

        largeRemoteViews?.setTextColor(AppResources.id.recent_added_text, ResourcesCompat.getColor(context.resources, AppResources.color.prple,null))

      }
      val notifyIntent = Intent(
        context, RecentAddedFilesNotificationActivity::class.java
      )

      // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent.
      // Android 12 and later require an explicit mutability flag, which is why FLAG_IMMUTABLE is
      // added on that branch.
      val notifyPendingIntent =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getActivity(
          context,
          0,
          notifyIntent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      } else {
        PendingIntent.getActivity(
          context,
          0,
          notifyIntent,
          PendingIntent.FLAG_UPDATE_CURRENT
        )
      }

      // Auto-cancel removes the notification when it is tapped, and setOngoing(false) lets the
      // user swipe it away.
      val builder =
        NotificationCompat.Builder(
          context,
          RECENT_FILES_CHANNEL_ID
        )
          .setSmallIcon(com.example.resources.R.drawable.ic_notification_small)
          .setColor(ContextCompat.getColor(context,AppResources.color.small_icon_yellow))
          .setAutoCancel(true)
          .setContentIntent(notifyPendingIntent)
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setSound(null)
          .setOngoing(false)

      // Unlike makeNotificationForRecentVideoCount, no DecoratedCustomViewStyle is set, and the
      // big view is a separate layout rather than the compact one reused.
      builder.setCustomContentView(remoteViews)
      builder.setCustomBigContentView(largeRemoteViews)
      val notification = builder.build()

      // Paths are collected in list order, so index i matches notificationData[i]; the video
      // branches read their paths from here.
      val notificationDataPath: MutableList<String> = mutableListOf()
      notificationData?.forEach {
        notificationDataPath.add(it.path)
      }
      // Slots fill in list order: item 0 goes to big_thumbnail, item 1 to thumbnail_1 and item 2
      // to thumbnail_2. Each slot follows the type tag set in fetchDataWithCursor: images get a
      // thumbnail, videos get a frame plus a visible placeholder view, audio gets the music
      // drawable and anything else gets the file drawable.
      if (notificationData != null) {
        if (notificationData.isNotEmpty()) {
          if(notificationData[0].mimeType?.startsWith("image") == true) {
            // On Android Q and later a bitmap is decoded from the file path. Below Q, the raw path
            // string is parsed into a Uri and handed to the ImageView.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
              val thumb = ThumbnailUtils.createImageThumbnail(
                notificationData[0].path,
                MediaStore.Images.Thumbnails.MINI_KIND
              )

              remoteViews.setImageViewBitmap(AppResources.id.big_thumbnail, thumb)
              largeRemoteViews?.setImageViewBitmap(
                AppResources.id.big_thumbnail,
                thumb
              )
            } else {
              remoteViews.setImageViewUri(
                AppResources.id.big_thumbnail,
                Uri.parse(notificationData[0].path)
              )

              largeRemoteViews?.setImageViewUri(
                AppResources.id.big_thumbnail,
                Uri.parse(notificationData[0].path)
              )
            }

          } else if(notificationData[0].mimeType?.startsWith("video") == true) {
            // For video slots, the placeholder view is shown in both layouts before the extracted
            // frame is set.
            remoteViews.setViewVisibility(
              AppResources.id.big_thumbnailplaceholder,
              View.VISIBLE
            )

            largeRemoteViews?.setViewVisibility(
              AppResources.id.big_thumbnailplaceholder,
              View.VISIBLE
            )

            // createVideoThumbnail returns null when no frame can be extracted, and that null is
            // passed on as the slot's bitmap.
            val thumb = ThumbnailUtils.createVideoThumbnail(
              notificationDataPath[0],
              MediaStore.Images.Thumbnails.MINI_KIND
            )

            remoteViews.setImageViewBitmap(AppResources.id.big_thumbnail, thumb)

            largeRemoteViews?.setImageViewBitmap(
              AppResources.id.big_thumbnail,
              thumb
            )
          } else if(notificationData[0].mimeType?.startsWith("audio") == true) {
            // Audio items show the fixed music drawable rather than any per-file artwork.
            remoteViews.setImageViewResource(AppResources.id.big_thumbnail, AppResources.drawable.music_notification)

            largeRemoteViews?.setImageViewResource(
              AppResources.id.big_thumbnail,
              AppResources.drawable.music_notification
            )
          } else {
            remoteViews.setImageViewResource(AppResources.id.big_thumbnail, AppResources.drawable.file_notification)

            largeRemoteViews?.setImageViewResource(
              AppResources.id.big_thumbnail,
              AppResources.drawable.file_notification
            )
          }
        }
        // Reached only with two or more items; a single item leaves thumbnail_1 and thumbnail_2 as
        // the layout defines them.
        if (notificationData.size > 1) {
          if(notificationData[1].mimeType?.startsWith("image") == true) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
              val thumb = ThumbnailUtils.createImageThumbnail(
                notificationData[1].path,
                MediaStore.Images.Thumbnails.MINI_KIND
              )

              remoteViews.setImageViewBitmap(AppResources.id.thumbnail_1, thumb )

              largeRemoteViews?.setImageViewBitmap(
                AppResources.id.thumbnail_1,
                thumb
              )
            } else {

              remoteViews.setImageViewUri(
                AppResources.id.thumbnail_1,
                Uri.parse( notificationData[1].path)
              )

              largeRemoteViews?.setImageViewUri(
                AppResources.id.thumbnail_1,
                Uri.parse( notificationData[1].path)
              )
            }

          } else if(notificationData[1].mimeType?.startsWith("video") == true) {
            remoteViews.setViewVisibility(
              AppResources.id.thumbnail_1placeholder,
              View.VISIBLE
            )

            largeRemoteViews?.setViewVisibility(
              AppResources.id.thumbnail_1placeholder,
              View.VISIBLE
            )
            val thumb = ThumbnailUtils.createVideoThumbnail(
              notificationDataPath[1],
              MediaStore.Images.Thumbnails.MINI_KIND
            )

            remoteViews.setImageViewBitmap(AppResources.id.thumbnail_1, thumb )

            largeRemoteViews?.setImageViewBitmap(
              AppResources.id.thumbnail_1,
              thumb
            )
          } else if(notificationData[1].mimeType?.startsWith("audio") == true) {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_1, AppResources.drawable.music_notification)

            largeRemoteViews?.setImageViewResource(
              AppResources.id.thumbnail_1,
              AppResources.drawable.music_notification
            )
          } else {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_1, AppResources.drawable.file_notification)

            largeRemoteViews?.setImageViewResource(
              AppResources.id.thumbnail_1,
              AppResources.drawable.file_notification
            )
          }
        }
        if (notificationData.size > 2) {
          if(notificationData[2].mimeType?.startsWith("image") == true) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

              val thumb = ThumbnailUtils.createImageThumbnail(
                notificationData[2].path,
                MediaStore.Images.Thumbnails.MINI_KIND
              )

              remoteViews.setImageViewBitmap(AppResources.id.thumbnail_2, thumb)

              largeRemoteViews?.setImageViewBitmap(
                AppResources.id.thumbnail_2,
                thumb
              )
            } else {
              remoteViews.setImageViewUri(
                AppResources.id.thumbnail_2,
                Uri.parse(notificationData[2].path)
              )

              largeRemoteViews?.setImageViewUri(
                AppResources.id.thumbnail_2,
                Uri.parse(notificationData[2].path)
              )
            }

          } else if(notificationData[2].mimeType?.startsWith("video") == true) {
            remoteViews.setViewVisibility(
              AppResources.id.thumbnail_2placeholder,
              View.VISIBLE
            )

            largeRemoteViews?.setViewVisibility(
              AppResources.id.thumbnail_2placeholder,
              View.VISIBLE
            )
            val thumb = ThumbnailUtils.createVideoThumbnail(
              notificationDataPath[2],
              MediaStore.Images.Thumbnails.MINI_KIND
            )

            remoteViews.setImageViewBitmap(AppResources.id.thumbnail_2, thumb)

            largeRemoteViews?.setImageViewBitmap(
              AppResources.id.thumbnail_2,
              thumb
            )
          } else if(notificationData[2].mimeType?.startsWith("audio") == true) {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_2, AppResources.drawable.music_notification)

            largeRemoteViews?.setImageViewResource(
              AppResources.id.thumbnail_2,
              AppResources.drawable.music_notification
            )
          } else {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_2, AppResources.drawable.file_notification)

            largeRemoteViews?.setImageViewResource(
              AppResources.id.thumbnail_2,
              AppResources.drawable.file_notification
            )
          }
        }

        // With four or more items, the third slot shows tv_plus_count above translucent_layer and
        // hides its video placeholder, in both layouts.
        if (notificationData.size > 3) {
          remoteViews.setViewVisibility(AppResources.id.tv_plus_count, View.VISIBLE)
          remoteViews.setViewVisibility(AppResources.id.thumbnail_2placeholder, View.GONE)
          remoteViews.setViewVisibility(AppResources.id.translucent_layer, View.VISIBLE)

          largeRemoteViews?.setViewVisibility(
            AppResources.id.tv_plus_count,
            View.VISIBLE
          )
          largeRemoteViews?.setViewVisibility(
            AppResources.id.thumbnail_2placeholder,
            View.GONE
          )
          largeRemoteViews?.setViewVisibility(
            AppResources.id.translucent_layer,
            View.VISIBLE
          )

        }
      }

      // Codes are parsed in order. Each entry must be a string Color.parseColor accepts, such as
      // "#RRGGBB"; otherwise it throws out of this method.
      val colorIntList = mutableListOf<Int>()
      if (colorCodes?.isNotEmpty() == true) {
        for (colorHexString in colorCodes!!) {
          val colorInt = Color.parseColor(colorHexString)
          colorIntList.add(colorInt)
        }
      }
      // With at least one color, the first code colors tv_view and all the codes form a
      // left-to-right gradient; for example two codes blend from the first into the second. The
      // gradient is drawn to a bitmap because RemoteViews takes bitmaps, URIs or resource IDs
      // rather than a Drawable object.
      if(colorIntList.size > 0) {
        remoteViews.setTextColor(AppResources.id.tv_view, Color.parseColor(colorCodes!![0]))
        largeRemoteViews?.setTextColor(
          AppResources.id.tv_view,
          Color.parseColor(colorCodes!![0])
        )
        val shape =  GradientDrawable(
          GradientDrawable.Orientation.LEFT_RIGHT,
          colorIntList.toIntArray()
        )

        val bitmap = shape.toBitmap()

        remoteViews.setImageViewBitmap(AppResources.id.img_recent_bg, bitmap)
        largeRemoteViews?.setImageViewBitmap(AppResources.id.img_recent_bg, bitmap)
      }
      // Posted under the random notID, so it replaces an earlier notification only if the two IDs
      // happen to match.
      with(NotificationManagerCompat.from(context)) {
        notify(
          notID,
          notification
        ) // Notification ID and the notification object
      }
    }
  }

  /**
   * Builds the standard notification from a single RemoteViews layout, used as the collapsed view
   * and, on Android 8.1 and later, as the expanded view too. DecoratedCustomViewStyle lets the
   * system draw the header. It fills the same three slots as the custom variant but has no
   * colorCodes gradient, and it also posts nothing below Android O.
   */
  fun makeNotificationForRecentVideoCount(
    title: String?, message: String?,
    context: Context, notificationData: List<ListItem>?
  ) {
    val notID = Random().nextInt(60000)
    AnalyticsLogger.logEvent(
      context,
      "Notification_NewFiles",
      "type",
      "normal"
    )

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val importance = NotificationManager.IMPORTANCE_HIGH
      val channel = NotificationChannel(
        RECENT_FILES_CHANNEL_ID,
        RECENT_FILES_CHANNEL_NAME,
        importance
      ).apply {
        description = RECENT_FILES_CHANNEL_DESCRIPTION
      }

      val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(channel)

      // The only layout in this variant, so every slot update below targets this single object.
      val remoteViews = RemoteViews(
        context.packageName, AppResources.layout.recent_notification_layout
      )
      val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
      if(currentNightMode == Configuration.UI_MODE_NIGHT_YES){
        remoteViews.setTextColor(AppResources.id.recent_added_text, ResourcesCompat.getColor(context.resources, AppResources.color.prple,null))
      }

      val notifyIntent = Intent(
        context, RecentAddedFilesNotificationActivity::class.java
      )

      val notifyPendingIntent =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getActivity(
          context,
          0,
          notifyIntent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      } else {
        PendingIntent.getActivity(
          context,
          0,
          notifyIntent,
          PendingIntent.FLAG_UPDATE_CURRENT
        )
      }

      // The same channel, tap target and cancel behavior as the custom variant, with
      // DecoratedCustomViewStyle added.
      val builder =
        NotificationCompat.Builder(
          context,
          RECENT_FILES_CHANNEL_ID
        )
          .setSmallIcon(com.example.resources.R.drawable.ic_notification_small)
          .setColor(ContextCompat.getColor(context,AppResources.color.small_icon_yellow))
          .setAutoCancel(true)
          .setContentIntent(notifyPendingIntent)
          .setStyle(NotificationCompat.DecoratedCustomViewStyle())
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setSound(null)
          .setOngoing(false)

      builder.setCustomContentView(remoteViews)
      // The expanded view gets the same layout object, so the expanded and collapsed states show
      // identical content.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        builder.setCustomBigContentView(remoteViews)
      }
      val notification = builder.build()


      // The same slot-filling rules as the custom variant, applied to the single layout only.
      val notificationDataPath: MutableList<String> = mutableListOf()
      notificationData?.forEach {
        notificationDataPath.add(it.path)
      }
      if (notificationData != null) {
        if (notificationData.isNotEmpty()) {
          if(notificationData[0].mimeType?.startsWith("image") == true) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
              val thumb = ThumbnailUtils.createImageThumbnail(
                notificationData[0].path,
                MediaStore.Images.Thumbnails.MINI_KIND
              )

              remoteViews.setImageViewBitmap(AppResources.id.big_thumbnail, thumb)
            } else {
              remoteViews.setImageViewUri(
                AppResources.id.big_thumbnail,
                Uri.parse(notificationData[0].path)
              )
            }

          } else if(notificationData[0].mimeType?.startsWith("video") == true) {
            remoteViews.setViewVisibility(
              AppResources.id.big_thumbnailplaceholder,
              View.VISIBLE
            )
            val thumb = ThumbnailUtils.createVideoThumbnail(
              notificationDataPath[0],
              MediaStore.Images.Thumbnails.MINI_KIND
            )

            remoteViews.setImageViewBitmap(AppResources.id.big_thumbnail, thumb)
          } else if(notificationData[0].mimeType?.startsWith("audio") == true) {
            remoteViews.setImageViewResource(AppResources.id.big_thumbnail, AppResources.drawable.music_notification)
          } else {
            remoteViews.setImageViewResource(AppResources.id.big_thumbnail, AppResources.drawable.file_notification)
          }
        }
        if (notificationData.size > 1) {
          if(notificationData[1].mimeType?.startsWith("image") == true) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
              val thumb = ThumbnailUtils.createImageThumbnail(
                notificationData[1].path,
                MediaStore.Images.Thumbnails.MINI_KIND
              )

              remoteViews.setImageViewBitmap(AppResources.id.thumbnail_1, thumb )
            } else {

              remoteViews.setImageViewUri(
                AppResources.id.thumbnail_1,
                Uri.parse( notificationData[1].path)
              )
            }

          } else if(notificationData[1].mimeType?.startsWith("video") == true) {
            remoteViews.setViewVisibility(
              AppResources.id.thumbnail_1placeholder,
              View.VISIBLE
            )
            val thumb = ThumbnailUtils.createVideoThumbnail(
              notificationDataPath[1],
              MediaStore.Images.Thumbnails.MINI_KIND
            )

            remoteViews.setImageViewBitmap(AppResources.id.thumbnail_1, thumb )
          } else if(notificationData[1].mimeType?.startsWith("audio") == true) {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_1, AppResources.drawable.music_notification)
          } else {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_1, AppResources.drawable.file_notification)
          }
        }
        if (notificationData.size > 2) {
          if(notificationData[2].mimeType?.startsWith("image") == true) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

              val thumb = ThumbnailUtils.createImageThumbnail(
                notificationData[2].path,
                MediaStore.Images.Thumbnails.MINI_KIND
              )

              remoteViews.setImageViewBitmap(AppResources.id.thumbnail_2, thumb)
            } else {
              remoteViews.setImageViewUri(
                AppResources.id.thumbnail_2,
                Uri.parse(notificationData[2].path)
              )
            }

          } else if(notificationData[2].mimeType?.startsWith("video") == true) {
            remoteViews.setViewVisibility(
              AppResources.id.thumbnail_2placeholder,
              View.VISIBLE
            )
            val thumb = ThumbnailUtils.createVideoThumbnail(
              notificationDataPath[2],
              MediaStore.Images.Thumbnails.MINI_KIND
            )

            remoteViews.setImageViewBitmap(AppResources.id.thumbnail_2, thumb)
          } else if(notificationData[2].mimeType?.startsWith("audio") == true) {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_2, AppResources.drawable.music_notification)
          } else {
            remoteViews.setImageViewResource(AppResources.id.thumbnail_2, AppResources.drawable.file_notification)
          }
        }

        // Four or more items show the plus-count overlay on the third slot and hide its video
        // placeholder.
        if (notificationData.size > 3) {
          remoteViews.setViewVisibility(AppResources.id.tv_plus_count, View.VISIBLE)
          remoteViews.setViewVisibility(AppResources.id.thumbnail_2placeholder, View.GONE)
          remoteViews.setViewVisibility(AppResources.id.translucent_layer, View.VISIBLE)


        }
      }

      // Posted under the random notID drawn at the start of this call.
      with(NotificationManagerCompat.from(context)) {
        notify(
          notID,
          notification
        ) // Notification ID and the notification object
      }

    }

  }

}
