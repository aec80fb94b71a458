/*
 * Resolves a link string to a direct media URL on an AsyncTask worker thread and hands the outcome
 * to a ReelsDownloadListener. doInBackground runs downloadFile. For a link matching the
 * instagram.com pattern, downloadFile drops the query string, sends one blocking GET with JSON
 * query parameters, and stores the first video or image URL from the reply in vidData.
 * onPostExecute then passes vidData, mVideoDetailsModel, filename, the boolean result,
 * isAlreadyDownloaded and the original text to the listener on the main thread. Private helpers
 * read a video's frame, title, duration, bitrate and size into mVideoDetailsModel, format
 * millisecond durations, show and dismiss a LoadingDialog kept in mProgressDialog, and strip
 * surrounding HTML tags.
 */
package com.velvatra.videodownloader

import com.ixrovel.themelibrary.AppPreferences
import android.app.Activity
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.text.format.Formatter
import app.core.LoadingDialog
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.listeners.ReelsDownloadListener
import com.velvatra.videodownloader.utils.createCacheFile
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.SyncHttpClient
import cz.msebera.android.httpclient.Header
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 * activity may be null. It is used only for the liveness checks, the dialog, cache file creation
 * and size formatting. Like any AsyncTask, an instance can be executed only once.
 */
class ReelsDownloadAsyncTask(
    val mReelsDownloadListener: ReelsDownloadListener?, val activity: Activity?,
    val pasteData: String?
) : AsyncTask<Void?, Void?, Boolean>() {
    /**
     * Set by showDialog and read by dismissDialog. It stays null until showDialog has run with a
     * live activity.
     */
    var mProgressDialog: LoadingDialog? = null
    /**
     * getVideoDetails replaces this with a new instance on every run, including its error
     * branches. The listener receives whatever it holds when onPostExecute fires, which is null if
     * getVideoDetails never ran.
     */
    var mVideoDetailsModel: VideoDetailsModel? = null
    /**
     * Starts false and is forwarded to the listener as it stands.
     */
    var isAlreadyDownloaded: Boolean = false
    /**
     * Written only by the response handler in downloadFile. It stays empty when the link does not
     * match, the request fails or the top-level JSON cannot be read.
     */
    var vidData: String =""
    var filename: String =""
    val USER_AGENT = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.121 Mobile Safari/537.36"

    public override fun doInBackground(vararg params: Void?): Boolean {
        // The lookup for pasteData runs here on the worker thread and completes before
        // onPostExecute is called.
        return downloadFile(pasteData)
    }

    public override fun onPostExecute(aBoolean: Boolean) {
        super.onPostExecute(aBoolean)

        // The safe call makes this a no-op when no listener was given.
        mReelsDownloadListener?.onFetch(vidData, mVideoDetailsModel, filename, aBoolean, isAlreadyDownloaded, pasteData)
    }

    public override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * Dismisses only when the activity is alive and the dialog is showing, so calling it before
     * showDialog, or twice, does nothing. Any exception from the dismissal is swallowed.
     */
    private fun dismissDialog() {
        try {
            if (ThemeUtils.isActivityAlive(activity) && mProgressDialog != null && mProgressDialog!!.isShowing()) {
                mProgressDialog?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun downloadFile(videoLink: String?): Boolean {
        // The response handler below appends to this local, which works because the handler runs
        // inside this call.
        val videos: MutableList<String?> = java.util.ArrayList<String?>()

        // The whole string must match, so surrounding text or a leading space skips the request
        // entirely.
        if (videoLink != null && Regex("https://www.instagram.com/.*").matches(videoLink)) {
            val delim = "?"

            val strings =
                        videoLink.split(delim)
                    val tmp = strings.toTypedArray()


            val baseURL = tmp[0]

            // A blocking client lets the request finish inside doInBackground. vidData is
            // therefore already set when onPostExecute reads it.
            val client = SyncHttpClient()
            client.addHeader("Accept", "application/json")
            client.addHeader("Content-Type", "application/json;charset=UTF-8")
            client.addHeader(
                "user-agent",
                "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36"
            )
            client.addHeader("x-requested-with", "XMLHttpRequest")

            client.get(baseURL+"?__a=1&__d=dis", null, object : AsyncHttpResponseHandler() {
                // Runs on the calling thread before client.get returns. The true result of
                // downloadFile does not depend on this response.
                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                    val response = responseBody?.toString(Charsets.UTF_8)

                    val json1: JSONObject
                    try {
                        // A body that is not JSON, or one missing graphql or shortcode_media,
                        // throws JSONException. The return below then leaves vidData untouched.
                        json1 = JSONObject(response).getJSONObject("graphql").getJSONObject("shortcode_media")
                        val isVideo = json1.getBoolean("is_video")
                        if (isVideo) {
                            val tmpUrl = json1.getString("video_url")
                            videos.add(tmpUrl)
                        } else {
                            val tmpImgUrl = json1.getString("display_url")
                            videos.add(tmpImgUrl)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        return
                    }
                    try {
                        // For multi-item posts, the single top-level URL is replaced by one URL
                        // per child, in edge order. When this key is absent the exception is
                        // ignored before clear runs, so the top-level URL stays. A failure
                        // part-way keeps the children read so far.
                        val json2 = json1.getJSONObject("edge_sidecar_to_children")
                        val edgeArray = json2.getJSONArray("edges")
                        var j = 0
                        videos.clear()
                        while (j < edgeArray.length()) {
                            val objNode = edgeArray.getJSONObject(j)
                            val node = objNode.getJSONObject("node")
                            val video = node.getBoolean("is_video")
                            if (video) {
                                val tmpVideosUrl = node.getString("video_url")
                                videos.add(tmpVideosUrl)
                            } else {
                                val tmpImgsUrl = node.getString("display_url")
                                videos.add(tmpImgsUrl)
                            }
                            j++
                        }
                    } catch (e: Exception) {
                    }
                    // Only the first URL is kept; for a multi-item post that is the first child.
                    vidData = videos.firstOrNull() ?: ""
                }
                // On failure vidData keeps its current value, normally the empty string.
                override fun onFailure(statusCode: Int, headers: Array<Header?>?, responseBody: ByteArray?, error: Throwable?) {

                }

            })

        }
        // A null or non-matching link also reaches here, returning true with vidData unchanged.
        return  true
    }

    /**
     * Turns a millisecond count string into h:mm:ss, m:ss or 0:ss. Example: 3725000 gives 3725
     * seconds, so seconds 5, minutes 2, hours 1, and the result is 1:02:05. Likewise 65000 gives
     * 1:05.
     */
    private fun getFile_duration_inDetail(sec: String): String {
        val `val`: Long
        var seconds_o_min = 0L
        var minutes_o_hrs = 0L
        var hours_o_days = 0L
        var finalDuration: String = ""
        `val` = java.lang.Long.parseLong(sec)
        // Zero or negative values yield an empty string. Non-numeric text has already thrown
        // NumberFormatException at parseLong.
        if (`val` < 1) return ""
        var x = `val` / 1000.0f
        val seconds = x.toLong()
        seconds_o_min = seconds % 60
        minutes_o_hrs = seconds % 3600 / 60
        // Whole days are dropped: 90000000 ms (25 h) gives hours 1.
        hours_o_days = seconds % (3600 * 24) / 3600
        var finalSec: String = seconds_o_min.toString()
        if (hours_o_days > 0) {
            if (seconds_o_min < 10) {
                finalSec = "0" + finalSec
                if (minutes_o_hrs < 10) {
                    finalDuration = hours_o_days.toString() + ":0" + minutes_o_hrs + ":" + finalSec
                    return finalDuration
                } else {
                    finalDuration = hours_o_days.toString() + ":" + minutes_o_hrs + ":" + finalSec
                    return finalDuration
                }
            } else if (seconds_o_min > 9) {

                if (minutes_o_hrs < 10) {
                    finalDuration = hours_o_days.toString() + ":0" + minutes_o_hrs + ":" + finalSec
                    return finalDuration
                } else {
                    finalDuration = hours_o_days.toString() + ":" + minutes_o_hrs + ":" + finalSec
                    return finalDuration
                }
            } else {
                finalDuration = hours_o_days.toString() + ":" + minutes_o_hrs + ":" + finalSec
                return finalDuration
            }
        } else if (minutes_o_hrs > 0) {
            if (seconds_o_min < 10) {
                finalSec = "0" + finalSec
                return minutes_o_hrs.toString() + ":" + finalSec
            }
            return minutes_o_hrs.toString() + ":" + finalSec
        } else if (seconds_o_min > 0) {
            if (seconds_o_min < 10) {
                // Example: 9000 ms gives 0:09 and 45000 ms gives 0:45.
                finalDuration = "0:0$finalSec"
                return finalDuration
            } else finalDuration = "0:$finalSec"
        }
        // Reached with an empty string when the value rounds down to 0 seconds, e.g. 500 ms.
        return finalDuration
    }

    /**
     * Walks props.initialState.user.privacySettings.private in the page JSON. Any exception,
     * including a missing key, makes it report true.
     */
    private fun getPrivate(page: AppPreferences): Boolean {
        try {
            val json = getJSONFromPage(page)
            return json.getJSONObject("props").getJSONObject("initialState").getJSONObject("user").getJSONObject("privacySettings").getBoolean("private")
        } catch (e: java.lang.Exception) {
            return true
        }
    }

    @Throws(IOException::class)
    private fun getJSONFromPage(page: AppPreferences): JSONObject {
        throw NullPointerException()
    }

    /**
     * Fills a fresh mVideoDetailsModel from the remote media. It takes the first frame (cached to
     * a file), the title, the formatted duration, the bitrate, and the Content-Length size. When
     * reading fails, it falls back to a generated title and the header size alone.
     */
    @Throws(IOException::class)
    private fun getVideoDetails(videoUrl: String) {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        var fsize: String? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mVideoDetailsModel = VideoDetailsModel()
            // The retriever reads the remote source here, sending no extra headers.
            mediaMetadataRetriever.setDataSource(videoUrl, HashMap())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // On API 27 and above, the frame at time 0 is scaled to fit within 406 by 406;
                // older versions get the full-size frame.
                mVideoDetailsModel?.bitmap = mediaMetadataRetriever.getScaledFrameAtTime(
                    0,
                    MediaMetadataRetriever.OPTION_CLOSEST, 406, 406
                )
            } else {
                mVideoDetailsModel?.bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
            }
            if (mVideoDetailsModel?.bitmap != null && mVideoDetailsModel != null) {
                // bitmapPath is set only when a frame was obtained.
                mVideoDetailsModel?.bitmapPath = createCacheFile(
                    mVideoDetailsModel?.bitmap,
                    activity
                )
            }

            val title =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            val duration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val bitrate =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            if (title != null && mVideoDetailsModel != null) {
                mVideoDetailsModel?.title = title
            }
            if (duration != null) {
                // A non-numeric duration throws NumberFormatException, a subclass of
                // IllegalArgumentException. Control then jumps to the first outer catch, and the
                // partly filled model is replaced.
                fsize = getFile_duration_inDetail(duration)
            }
            if (fsize != null && mVideoDetailsModel != null) {
                mVideoDetailsModel?.duration = fsize
            }
            if (bitrate != null && mVideoDetailsModel != null) {
                mVideoDetailsModel?.bitrate = bitrate
            }
            try {
                val uurl = URL(videoUrl)
                val urlc: URLConnection = FirebasePerfUrlConnection.instrument(uurl.openConnection()) as URLConnection

                urlc.connect()
                // A missing header makes fileSize!! throw NullPointerException, which is swallowed
                // below and leaves the size fields unset. A non-numeric value throws
                // NumberFormatException instead, which escapes to the outer
                // IllegalArgumentException branch.
                val fileSize: String? = urlc.getHeaderField("content-length")
                (urlc as? HttpURLConnection)?.disconnect()
                val formatedSize =
                    Formatter.formatShortFileSize(activity, fileSize!!.toLong())
                if (!TextUtils.isEmpty(formatedSize)) {
                    if (mVideoDetailsModel != null) {
                        // size keeps the raw byte count string; formatedsize holds the short
                        // human-readable form.
                        mVideoDetailsModel?.size = fileSize
                    }
                    if (mVideoDetailsModel != null) {
                        mVideoDetailsModel?.formatedsize = formatedSize
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (ignored: NullPointerException) {
            }
        } catch (e: IllegalArgumentException) {
            // The source could not be read: fall back to a generated title and the reported size
            val model = VideoDetailsModel()
            mVideoDetailsModel = model
            model.duration = ""
            // The fallback title carries the current time in milliseconds.
            model.title = "Facebook_" + System.currentTimeMillis()
            try {
                val uurl = URL(videoUrl)
                val urlc: URLConnection =
                    FirebasePerfUrlConnection.instrument(uurl.openConnection()) as URLConnection
                urlc.connect()
                val fileSize: String? = urlc.getHeaderField("content-length")
                val formatedSize =
                    Formatter.formatShortFileSize(activity, fileSize!!.toLong())
                if (!TextUtils.isEmpty(formatedSize)) {
                    model.size = fileSize
                    model.formatedsize = formatedSize
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (ignore: Exception) {
            }
        } catch (e: Exception) {
            // Any other failure builds a fresh model the same way, but leaves duration unset
            // rather than empty.
            val model = VideoDetailsModel()
            mVideoDetailsModel = model
            model.title = "Facebook_" + System.currentTimeMillis()
            try {
                val uurl = URL(videoUrl)
                val urlc: URLConnection =
                    FirebasePerfUrlConnection.instrument(uurl.openConnection()) as URLConnection
                urlc.connect()
                val fileSize: String? = urlc.getHeaderField("content-length")
                val formatedSize =
                    Formatter.formatShortFileSize(activity, fileSize!!.toLong())
                if (!TextUtils.isEmpty(formatedSize)) {
                    model.size = fileSize
                    model.formatedsize = formatedSize
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (ignore: Exception) {
            }
        } finally {
            // Runs on every path, including the fallbacks. The safe call covers a constructor that
            // threw before assignment.
            mediaMetadataRetriever?.release()
        }
    }

    /**
     * Creates a new dialog on each call and overwrites mProgressDialog, so an earlier dialog is no
     * longer reachable from dismissDialog. It is skipped when the activity is not alive, and
     * exceptions are swallowed.
     */
    private fun showDialog() {
        try {

            if (ThemeUtils.isActivityAlive(activity)) {
                mProgressDialog = LoadingDialog(activity!!)
                mProgressDialog!!.setCancelable(true)
                if (mProgressDialog != null) mProgressDialog!!.setCanceledOnTouchOutside(true)
                if (mProgressDialog != null) mProgressDialog!!.show()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Removes the outermost tag pair, then recurses. Example: <p><b>x</b></p> becomes <b>x</b>,
     * then x. Text not starting with < is only trimmed. A lone <abc with no > gives an empty
     * string.
     */
    private fun stripHTMLTags(HTMLContent: String?): String {
        var HTMLContent = HTMLContent ?: return ""
        if (HTMLContent.startsWith("<")) {
            val mid_pos = HTMLContent.indexOf(">")
            val left_pos = HTMLContent.lastIndexOf("<")
            HTMLContent = if (left_pos > mid_pos) {
                stripHTMLTags(
                    HTMLContent.substring(
                        mid_pos + 1,
                        left_pos
                    )
                )
            } else {
                stripHTMLTags(HTMLContent.substring(mid_pos + 1))
            }
        }
        // Trims every character up to and including space, which covers ASCII control characters
        // as well as spaces.
        return HTMLContent.trim { it <= ' ' }
    }
}
