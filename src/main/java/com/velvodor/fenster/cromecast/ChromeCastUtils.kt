/*
 * Casts the locally stored videos of the current playlist to a connected Cast receiver by serving
 * them from a small HTTP server on port 8080 at the phone's Wi-Fi IPv4 address.
 * castVideoWhenChromeCastConnected runs the flow: it shows a progress dialog, opens the expanded
 * controls screen, stores the Wi-Fi address in the shared hostAddress field and starts WebService.
 * It then registers a status callback, builds the queue on an IO coroutine and loads it on the
 * main thread. The first status update from the receiver dismisses the dialog, and buildMediaInfo
 * reads hostAddress, so setHostAddress must run before any queue is built.
 */
package com.velvodor.fenster.cromecast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Environment
import android.util.DisplayMetrics
import android.widget.Toast
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.GoogleApiAvailability
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import dialog.CastDialog
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject

object ChromeCastUtils {

    /**
     * Request code handed to getErrorDialog, so the resolution result reaches the activity's
     * onActivityResult under this value.
     */
    private const val GOOGLE_PLAY_SERVICES_ERROR_CODE = 9632
    /**
     * Only one dialog exists at a time; the field is cleared on cancel or dismiss so a later cast
     * can show a new one.
     */
    private var castDialog: CastDialog? = null
    private var hostAddress: String? = null
    /**
     * The callback and the client it was registered on are kept together, so the next cast can
     * unregister it from that same client.
     */
    private var statusCallback: StatusCallback? = null
    private var callbackClient: RemoteMediaClient? = null
    /**
     * Shows a dialog only for errors the user can fix; on success or an unresolvable error nothing
     * happens.
     */
    fun checkPlayServices(activity: Activity) {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(activity)
        if (googleAPI.isUserResolvableError(result)) {
            showPlayServicesErrorDialog(result, activity)
        }
    }

    val hostAddress2: String?
        get() = hostAddress
    /**
     * Custom metadata keys stored next to the standard Cast keys; only the title and path keys are
     * readable from outside through the getters.
     */
    private val titleKey = "KEY_TITLE"
    val titleKey2: String
        get() = titleKey
    private val sizeKey = "KEY_SIZE"
    private val createdTimeKey = "KEY_CREATED_TIME"
    private val durationKey = "KEY_DURATION"
    private var pathKey = "KEY_PATH"
    val pathKey2: String
        get() = pathKey
    private val newTagKey = "KEY_NEW_TAG"

    fun showPlayServicesErrorDialog(errorCode: Int, activity: Activity) {
        val googleApiAvailr = GoogleApiAvailability.getInstance()
        // getErrorDialog can return null when there is no dialog for the code, and then nothing is
        // shown.
        val dialog = googleApiAvailr.getErrorDialog(activity, errorCode, GOOGLE_PLAY_SERVICES_ERROR_CODE) ?: return
        dialog.show()
    }

    fun buildMediaInfo(videoFile: VideoFileInfo): MediaInfo {
        val videoUrl = StringBuilder()
        val path = videoFile.file_path
        // The local web server serves files relative to external storage.
        videoUrl.append("http://").append(hostAddress).append(":8080").append("/")
                .append(Uri.encode(path!!.replace(Environment.getExternalStorageDirectory().absolutePath, ""), "/"))
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, "Casting Nordvik player")
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, videoFile.file_name)
        movieMetadata.putString(titleKey, videoFile.file_name)
        movieMetadata.putString(createdTimeKey, videoFile.createdDateFormat)
        movieMetadata.putString(sizeKey, videoFile.stringSizeLengthFile)
        movieMetadata.putString(durationKey, videoFile.file_duration_inDetail)
        movieMetadata.putString(pathKey, videoFile.file_path)
        movieMetadata.putString(newTagKey, videoFile.newTag)
        // A JSONException is only logged, and the MediaInfo is still built with whatever
        // customData holds.
        val customData = JSONObject()
        try {
            customData.put("description", videoFile.file_name)
        } catch (e: JSONException) {
            AppLogger.error("TAG", "Failed to add description to the json object", e)
        }

        return MediaInfo.Builder(videoUrl.toString())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/*")
                .setMetadata(movieMetadata)
                .setCustomData(customData)
                .build()
    }

    /**
     * Does nothing unless the playlist is non-empty and position is below its size. The dialog and
     * controls screen appear before the Wi-Fi check, so without an address the user still sees
     * both, plus a toast.
     */
    fun castVideoWhenChromeCastConnected(position: Int, context: Context, castSession: CastSession?) {
        if (ExoPlayerDataHolder.getPlaylist() != null && ExoPlayerDataHolder.getPlaylist()!!.size > 0) {
            if (position < ExoPlayerDataHolder.getPlaylist()!!.size) {
                ChromeCastUtils.showCastDialog(context)
                context.startActivity(Intent(context, ExpandedControlsActivity::class.java))
                val url = ChromeCastUtils.getWifiIpAddress(context)
                if (url == null) {
                    Toast.makeText(context, "Connect to a wifi device or hotspot", Toast.LENGTH_SHORT).show()
                } else {
                    ChromeCastUtils.setHostAddress(url)
                    context.startService(Intent(context, WebService::class.java))
                    if (castSession != null && castSession.remoteMediaClient != null) {
                        val remoteMediaClient = castSession.remoteMediaClient

                        // Unregistering the previous callback stops repeated casts from stacking
                        // callbacks on a client.
                        statusCallback?.let { callbackClient?.unregisterCallback(it) }
                        val callback = StatusCallback(context)
                        statusCallback = callback
                        callbackClient = remoteMediaClient
                        remoteMediaClient?.registerCallback(callback)

                        CastQueueHolder.setQueue(ExoPlayerDataHolder.getPlaylist())

                        val playList = ExoPlayerDataHolder.getPlaylist()
                        // Build the queue off the main thread, then load it on the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            // Any failure while building yields null, so nothing is loaded and the
                            // dialog stays until it is cancelled.
                            val queeList: ArrayList<MediaQueueItem>? = try {
                                ChromeCastUtils.buildQueueItems(position, playList!!)
                            } catch (io: Exception) {
                                null
                            }


                            queeList?.let {
                                val temp = queeList!!.toTypedArray()
                                CoroutineScope(Dispatchers.Main).launch {
                                    CastQueueHolder.setQueue(playList)
                                    // The queue starts at the chosen video, so start index 0 plays
                                    // playlist[position] first, with repeat off.
                                    remoteMediaClient?.queueLoad(temp, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, JSONObject())
                                }
                            }
                        }


                    }
                }
            }
        }


    }

    /**
     * The dialog can't be closed by an outside touch, only cancelled, for example by the back
     * button, which clears the field.
     */
    private fun showCastDialog(context:Context){
        if (castDialog == null) {
            castDialog = CastDialog(context)
            castDialog?.setCancelable(true)
            castDialog?.setCanceledOnTouchOutside(false)
            castDialog?.setOnCancelListener { castDialog = null }
            castDialog?.show()
        }
    }
    /**
     * A null context leaves the dialog and field untouched; exceptions from dismiss are swallowed.
     */
    private fun dismissCastDialog(context:Context?){
        try {
            if (context != null) {
                // The field is cleared whether or not the dialog is still showing.
                if (castDialog != null && castDialog?.isShowing == true) {
                    castDialog?.dismiss()
                }
                castDialog = null
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Example: densityDpi 480 divided by 160 gives 3, so 8 dp becomes 24 px.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Any status update dismisses the dialog; updates after the first find the field null and do
     * nothing visible.
     */
    private class StatusCallback(private val context: Context) : RemoteMediaClient.Callback() {

        override fun onStatusUpdated() {
            super.onStatusUpdated()
            dismissCastDialog(context)
        }
    }

    fun getWifiIpAddress(context: Context): String? {


        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var ipAddress: String? = null
        try {
            wm.connectionInfo?.let {
                val ip = it.ipAddress
                // WifiInfo reports the IPv4 address as a little-endian int.
                if (ip != 0) {
                    // Example: 0x0501A8C0 written little-endian gives bytes C0 A8 01 05, which
                    // reads as 192.168.1.5.
                    ipAddress = InetAddress.getByAddress(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ip).array()).hostAddress
                }
            }
        } catch (e: Exception) {
            AppLogger.error(ChromeCastUtils::class.java.name, "Error finding IpAddress: " + e.message, e)
        }
        // This is null when there is no connection info, no address, or the conversion throws.
        return ipAddress
    }

    /**
     * Queues videos from index to the end with autoplay and a 20-second preload. Videos whose
     * MediaInfo fails are skipped and don't count toward the limit. For index 3 in a 30-item list
     * with no failures, indices 3 to 23 (21 items) are queued.
     */
    fun buildQueueItems(index: Int, mVideoList: List<VideoFileInfo>): ArrayList<MediaQueueItem>? {
        val queueItems: ArrayList<MediaQueueItem>? = ArrayList<MediaQueueItem>()
        val currentIndex = index

        try {
            for (i in index until mVideoList.size) {
                val currentVideo = mVideoList[i]
                var item: MediaQueueItem? = null
                try {
                    item = MediaQueueItem.Builder(buildMediaInfo(currentVideo))
                            .setAutoplay(true).setPreloadTime(20.0).build()
                } catch (e: Exception) {
                }


                if (item != null) {
                    queueItems?.add(item)
                }

                // Stop once more than 20 videos are queued.
                if (queueItems!!.size > 20 || currentIndex == mVideoList.size) {
                    break
                }
            }

        } catch (e: Exception) {
            return null
        }


        return queueItems
    }

    /**
     * StringBuilder appends a null host as the text "null", so this must be set before
     * buildMediaInfo runs.
     */
    fun setHostAddress(host: String?) {
        this.hostAddress = host
    }
}
