/*
 * Runs an HTTP server on port 5000 once the device's Wi-Fi hotspot is up, so a browser on another
 * machine can exchange files with the phone. onCreate checks the location provider and then polls
 * the hotspot state every 100 ms. When the hotspot is on, startServer registers the fixed routes
 * and the hotspot screen replaces the waiting one. The browser loads the page from "/", posts the
 * files it will upload to /list_info (kept in pendingTasks) and polls /get/download_info for
 * queued entries about files picked on the phone (kept in sharedTasks). It also fetches thumbnails
 * under /img/<id>, and the actual byte transfers are handed to FileTransferFragment through
 * startReceiving and startSending. pendingTasks, sharedTasks and jsonInfo are touched from server
 * pool threads, coroutines and the main thread, and only jsonInfo access is wrapped in the
 * activity's monitor.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.media.ThumbnailUtils
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore.Video.Thumbnails.MICRO_KIND
import android.provider.Settings
import android.util.Size
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.telrevan.sharekar.midrop.easyshare.copydata.fragments.ShareOnMainFragment
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import app.core.AdConfig
import app.filelist.ui.HotspotFragment
import app.filelist.ui.HotspotFragment2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.media2.MediaViewModel
import org.json.JSONArray
import org.json.JSONObject
import shareit.sharekar.midrop.easyshare.copydata.dataclass.TaskDataClass
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFiles
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFilesDatabase
import shareit.sharekar.midrop.easyshare.copydata.fragments.FileTransferFragment
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel
import app.media.NativeAdHelper
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.URLConnection
import java.util.Scanner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * The deprecation suppression covers calls such as the no-argument Handler constructor,
 * startActivityForResult, onBackPressed, getExternalStorageDirectory and the MICRO_KIND video
 * thumbnail call.
 */
@Suppress("DEPRECATION", "IMPLICIT_CAST_TO_ANY")
class WebShare : BaseParentActivityForShareOn(), CoroutineScope {

    /**
     * Created in onCreate and cleared by resetViewModels each time the file-selection screen is
     * opened.
     */
    var fileInfoViewModel: FileInfoViewModel? = null
    /**
     * Passed to startServer, which binds InetSocketAddress(port) with no host, so the server
     * listens on every local interface.
     */
    private val serverPort = 5000
    /**
     * Cached thread pool given to the server so each request can run on its own thread; onDestroy
     * shuts it down with shutdownNow.
     */
    private var executor: ExecutorService? = null
    /**
     * Set by the first GET of "/" so FileTransferFragment is created once per session;
     * resetTransfer clears it so the next page load creates a fresh fragment.
     */
    var fileFragmentShown = false
    /**
     * Stays null until the IO coroutine in startServer succeeds; every createContext call uses a
     * safe call, so a route added before then does nothing.
     */
    var httpServer: HttpServer? = null
    /**
     * Files the browser announced it will upload, created lazily by listInfo. An entry's index
     * here is the position given to startReceiving and looked up by receivedThumbnail.
     */
    var pendingTasks: ArrayList<TaskDataClass>? = null
    /**
     * Files picked on the phone for the browser to download. addSelectedFiles appends to it,
     * downloadItem claims entries by setting isStarted, and resetTransfer sets it back to null.
     */
    var sharedTasks: ArrayList<TaskDataClass>? = null
    var wifiManager: WifiManager? = null
    /**
     * Queue of JSON entries the browser drains by polling /get/download_info. setJsonInfo appends
     * and downloadInfo removes, both holding the activity's monitor.
     */
    var jsonInfo: JSONArray? = null
    /**
     * isWifiApEnabled compares the reflective getWifiApState result with this value.
     */
    private var wifiApEnabledState = 13
    /**
     * Shown while the hotspot is still off; showHotspotFragment removes it before showing
     * hotspotFragment.
     */
    var connectingFragment: HotspotFragment2? = null
    var hotspotFragment: HotspotFragment? = null
    /**
     * Created on the first page load. It receives the open HttpExchange for uploads and downloads
     * and decides how that exchange is answered.
     */
    var fileTransferFragment: FileTransferFragment? = null
    /**
     * Closed in onDestroy when set.
     */
    var hotspotReservation: WifiManager.LocalOnlyHotspotReservation? = null
    var shareOnMainFragment: ShareOnMainFragment? = null
    /**
     * True while the selection screen reports progress; onBackPressed then routes back to that
     * fragment's handleBack instead of popping it.
     */
    var mainFragmentActive: Boolean = false
    var shareViewModel: MediaViewModel? = null
    /**
     * Created by startHandlerLoop on the calling thread's looper; it carries the repeated hotspot
     * checks.
     */
    var handler: Handler? = null

    /**
     * Main-dispatcher scope behind the bare launch calls in the handlers. Cancelling it in
     * onDestroy also cancels listInfo and thumbnail coroutines that have not finished.
     */
    private val scope = MainScope()
    /**
     * Implementing CoroutineScope this way makes launch inside server handlers use the activity's
     * own scope rather than a global one.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Runs every 100 ms while the hotspot is off and checks it again.
     */
    private var checkHotspotRunnable = Runnable {
        checkHotspot()
    }
    /**
     * Handlers are held as fields so one instance can be registered on several paths, as
     * commonIconHandler is, and added per file later. The server runs them on executor threads,
     * not on the main thread.
     */
    private val rootHandler = HttpHandler {
        listInfo(it)
    }
    private val downloadInfoHandler = HttpHandler {
        downloadInfo(it)
    }
    private val downloadItemHandler = HttpHandler {
        downloadItem(it)
    }
    private val commonIconHandler = HttpHandler {
        commonIcon(it)
    }
    /**
     * Registered as /img/<id> for each file picked on the phone, in addSelectedFiles.
     */
    private val sendFileThumbnailForSent = HttpHandler {
        thumbnail(it)
    }
    private val downloadFileHandler = HttpHandler {
        downloadFile(it)
    }
    /**
     * Registered as /img/<id> for each file the browser announces, in listInfo.
     */
    private val sendFileThumbnailForReceived = HttpHandler {
        receivedThumbnail(it)
    }
    private val rootPageHandler = HttpHandler {
        homePage(it)
    }
    /**
     * Given to ShareOnMainFragment through setFilesSelectedListener in showShareOnMainFragment.
     */
    private var onFilesSelected: ((ArrayList<TaskDataClass>) -> Unit) = {
        addSelectedFiles(it)
    }

    /**
     * Turns a batch picked on the phone into downloadable entries. It registers each file's
     * thumbnail route, appends it to sharedTasks and builds one JSON entry per file. The batch and
     * the JSON are then passed on with isSent set to true.
     */
    private fun addSelectedFiles(it: ArrayList<TaskDataClass>) {
        // Calls the base implementation directly, because this class's override would open the
        // exit dialog or route back to the fragment instead of popping the selection screen.
        super.onBackPressed()
        val tempList = ArrayList<TaskDataClass>()
        if (sharedTasks == null) {
            sharedTasks = ArrayList()
        }
        val jsonArray = JSONArray()
        for (item in it) {
            val id = item.id
            val groupId = item.sentGroupId
            httpServer?.createContext("/img/$id", sendFileThumbnailForSent)
            sharedTasks?.add(item)
            tempList.add(item)
            val jsonObject = JSONObject()
            jsonObject.put("name", item.name)
            // The size field is filled from sizeInMillisec.
            jsonObject.put("size", item.sizeInMillisec)
            jsonObject.put("id", id)
            jsonObject.put("g_id", groupId)
            jsonObject.put("type", "0")
            jsonArray.put(jsonObject)
        }
        // fileTransferFragment is null until the browser first loads "/". Until then the safe call
        // drops this batch, although the items stay in sharedTasks.
        sendListToFragment(tempList, true, jsonArray)
    }

    /**
     * Serves the page on GET and hands upload requests to the transfer fragment on POST.
     */
    private fun homePage(e1: HttpExchange) {
        when (e1.requestMethod) {
            "GET" -> {
                e1.responseHeaders["Content-Type"] = "text/html"
                var text = ""
                val inputStream = assets.open("hello.html")
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    text += "$line\n"
                }
                bufferedReader.close()
                e1.sendResponseHeaders(200, text.length.toLong())
                val os: OutputStream = e1.responseBody
                os.write(text.toByteArray())
                os.close()
                // The first page load swaps the container to the transfer screen. Later loads keep
                // the existing fragment until resetTransfer clears the flag.
                if (!fileFragmentShown) {
                    fileFragmentShown = true
                    fileTransferFragment = FileTransferFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.viewIdUpperS, fileTransferFragment!!)
                        .commit()
                }
            }

            "POST" -> {
                // Map.getValue throws NoSuchElementException when the item_id header is missing.
                // The first header value is the id that is matched.
                val requestBody = e1.requestHeaders.getValue("item_id")
                var position = -1
                // There is no break, so the last matching index wins: with id "7" at indexes 1 and
                // 4, position ends as 4.
                for (i in 0 until pendingTasks!!.size) {
                    val itemId = pendingTasks?.get(i)?.id
                    if (itemId == requestBody[0]) {
                        position = i
                    }
                }
                // With no match, nothing is written here and the exchange is left unanswered.
                if (position > -1) {
                    fileTransferFragment?.startReceiving(e1, position)
                }
            }
        }
    }

    /**
     * When RemoteConfigUtils.isDisabled returns false the dialog closes at once; otherwise it
     * closes from the AdShowGate callback.
     */
    private fun onStayClicked(dialog: AlertDialog, view: View?) {
        val isAdEnabled =
            !RemoteConfigUtils.isDisabled(this@WebShare)
        if (isAdEnabled) {
            dialog.dismiss()
        } else {
            AdShowGate.showAdIfEligible(this@WebShare) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Same gate as onStayClicked, but it finishes the activity instead of closing the dialog.
     */
    private fun onExitClicked(view: View?) {
        val isAdEnabled =
            !RemoteConfigUtils.isDisabled(this@WebShare)
        if (isAdEnabled) {
            finish()
        } else {
            AdShowGate.showAdIfEligible(this@WebShare) {
                finish()
            }
        }
    }

    private fun openLocationSettings(dialog: DialogInterface?, which: Int) {
        // Request code 500 is what onActivityResult checks for when the user returns from
        // settings.
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 500)
    }

    private fun onLocationCancel(dialog: DialogInterface?, which: Int) {
        // Declining location ends the screen, because the hotspot check and the server only start
        // once location is on.
        finish()
    }

    /**
     * POST registers the files the browser is about to upload and replies "pong"; GET returns a
     * fixed text.
     */
    private fun listInfo(e1: HttpExchange) {
        when (e1.requestMethod) {
            "POST" -> {
                val tempList = ArrayList<TaskDataClass>()
                // The handler thread returns at once. The exchange is answered later from the IO
                // block, and the new items reach the fragment on the main thread after await.
                launch {
                    val operation = async(Dispatchers.IO) {
                        val inputStream: InputStream = e1.requestBody
                        val requestBody = readStreamAsText(inputStream)
                        // An empty body gives "" from readStreamAsText, and JSONArray("") throws
                        // JSONException. That exception is rethrown by await, so no reply is sent.
                        val jsonArray = JSONArray(requestBody)
                        val path =
                            Environment.getExternalStorageDirectory().absolutePath + "/ShareOn"
                        val dir = File(path)
                        if (!dir.exists()) {
                            dir.mkdir()
                        }
                        if (pendingTasks == null) {
                            pendingTasks = ArrayList()
                        }
                        val len = jsonArray.length()
                        for (i in 0 until len) {

                            // An element that is not a JSON object fails this cast.
                            val jsonObject = jsonArray[i] as JSONObject

                            val name = jsonObject["name"].toString()
                            // Drops names that resolve outside the ShareOn folder, such as
                            // "../a.txt" or an absolute-looking path, so the entry never becomes a
                            // pending task.
                            if (!isInsideDirectory(dir, File(path + "/" + name))) {
                                continue
                            }
                            val size = jsonObject["size"].toString()
                            // A size that is not numeric throws NumberFormatException here and
                            // ends the whole batch before any reply is written.
                            val formattedSize = NativeAdHelper.formatFileSize(size.toDouble(), 2)
                            val type = guessMediaType(name)
                            val id = jsonObject["id"].toString()

                            val item = TaskDataClass(
                                jsonObject["name"].toString(),
                                path + "/" + jsonObject["name"],
                                formattedSize,
                                false,
                                false,
                                type,
                                null,
                                null,
                                id,
                                "0B",
                                null,
                                size.toLong(),
                                false,
                                false
                            )
                            // The contains check uses TaskDataClass equality, so a repeated
                            // announcement of an equal entry adds nothing and registers no second
                            // route.
                            if (pendingTasks == null || pendingTasks?.contains(item) == false) {
                                pendingTasks?.add(item)
                                tempList.add(item)
                                // The browser's later request for this thumbnail is also what
                                // records the file as received in the database (see
                                // receivedThumbnail).
                                httpServer?.createContext("/img/$id", sendFileThumbnailForReceived)
                            }
                        }
                        val os: OutputStream = e1.responseBody
                        val response = "pong"
                        // The declared length is the byte count of "pong", which matches what is
                        // written.
                        e1.sendResponseHeaders(200, response.toByteArray().size.toLong())
                        os.write("pong".toByteArray())
                        inputStream.close()
                        os.close()
                        e1.close()
                    }
                    operation.await()
                    withContext(Dispatchers.Main) {
                        // Only a batch that added at least one new item is passed on, with isSent
                        // false and no JSON.
                        if (tempList.isNotEmpty()) {
                            sendListToFragment(tempList, false, null)
                        }
                    }
                }
            }

            "GET" -> {
                writeResponse(e1, "Welcome to my server")
            }
        }
    }

    /**
     * Streams a picked file's bytes as an attachment, located by the g_id and id query parameters.
     */
    private fun downloadFile(e1: HttpExchange) {
        when (e1.requestMethod) {
            "GET" -> {
                // URI.getQuery is null when the URL has no query string, and assigning it to a
                // non-null String then throws.
                val query: String = e1.requestURI.query
                val queryMap: Map<String, String>? = parseQuery(query)

                val groupId = queryMap?.get("g_id")
                val fileId = queryMap?.get("id")
                var position = -1
                // The loop keeps the last entry matching both group id and file id. indexOf then
                // returns the first entry equal to it, which is the same one unless equal entries
                // repeat.
                for (item in sharedTasks!!) {

                    if (item.sentGroupId == groupId && item.id == fileId) {
                        position = sharedTasks!!.indexOf(item)
                    }
                }
                if (position > -1) {
                    val filePath: String = sharedTasks!![position].path!!
                    val file = File(filePath)
                    val fileSize: Long = file.length()
                    val responseHeaders: Headers = e1.responseHeaders
                    responseHeaders["name"] = file.name
                    responseHeaders["Content-Disposition"] = "attachment; filename=" + file.name
                    // Content-Length is the file length read before streaming, so the header is
                    // fixed before any bytes are copied in 4096-byte chunks.
                    e1.sendResponseHeaders(200, fileSize)
                    val os: OutputStream = e1.responseBody
                    val buffer = ByteArray(4096)
                    val inputStream = FileInputStream(file)
                    try {
                        var bytesRead: Int
                        while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                            os.write(buffer, 0, bytesRead)
                        }
                    } finally {
                        inputStream.close()
                    }
                    os.flush()
                    os.close()
                }
            }
        }
    }

    /**
     * Gives each GET the next file that no earlier request has claimed and lets the transfer
     * fragment send it.
     */
    private fun downloadItem(e1: HttpExchange) {
        when (e1.requestMethod) {
            "GET" -> {
                var position = -1
                val transfer = sharedTasks!!.size
                // With isStarted flags [true, false, false], the loop marks index 1 as started and
                // hands position 1 over. Once every entry is started, no response is written.
                for (i in 0 until transfer) {
                    val isTransferStarted = sharedTasks?.get(i)?.isStarted!!
                    if (isTransferStarted) {
                        continue
                    } else {
                        // The flag is set before the hand-off, so the next poll moves on to the
                        // following file even while this one is still sending.
                        sharedTasks?.get(i)?.isStarted = true
                        position = i
                        break
                    }
                }
                if (position > -1) {
                    fileTransferFragment?.startSending(position, e1)
                }
            }
        }
    }

    /**
     * Builds a 70×70 PNG preview for an incoming file, sends it, and then records the file as
     * received in the database.
     */
    private fun receivedThumbnail(e1: HttpExchange) {
        when (e1.requestMethod) {
            "GET" -> {
                var position = -1
                launch {
                    val operation = async(Dispatchers.IO) {
                        val requestUrl = e1.requestURI.toString()
                        // The file id is whatever follows the last "/", so /img/42 yields "42".
                        val splitted = requestUrl.split("/")
                        val requestFileId = splitted[splitted.size - 1]
                        // Unlike homePage, this search stops at the first entry with that id.
                        for (i in 0 until pendingTasks!!.size) {
                            val itemId = pendingTasks?.get(i)?.id!!
                            if (itemId == requestFileId) {
                                position = i
                                break
                            }
                        }
                        if (position > -1) {
                            var bitmap: Bitmap? = null
                            try {
                                // The preview depends on the type chosen by guessMediaType: a
                                // scaled image, a video frame, a fixed drawable for audio, docx,
                                // vcf and pdf, or the stored icon for apk. Any other type gives
                                // null.
                                bitmap = when (pendingTasks?.get(position)?.type) {
                                    "image" -> {
                                        ThumbnailUtils.extractThumbnail(
                                            BitmapFactory.decodeFile(pendingTasks?.get(position)?.path!!),
                                            70,
                                            70
                                        )
                                    }

                                    "video" -> {
                                        // From Android Q the File-and-Size overload is used. Older
                                        // versions take a path and the MICRO_KIND size.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            ThumbnailUtils.createVideoThumbnail(
                                                File(pendingTasks?.get(position)?.path!!),
                                                Size(70, 70),
                                                CancellationSignal()
                                            )
                                        } else {
                                            ThumbnailUtils.createVideoThumbnail(
                                                pendingTasks?.get(position)?.path!!,
                                                MICRO_KIND
                                            )
                                        }
                                    }

                                    "audio" -> {
                                        drawableToBitmap(R.drawable.drawableIdLowerM)
                                    }

                                    "docx" -> {
                                        drawableToBitmap(R.drawable.drawableIdLowerN)
                                    }

                                    "vcf" -> {
                                        drawableToBitmap(R.drawable.drawableIdLowerL)
                                    }

                                    "pdf" -> {
                                        drawableToBitmap(com.example.resources.R.drawable.ic_pdf)
                                    }

                                    "apk" -> {
                                        pendingTasks?.get(position)?.icon
                                    }

                                    else -> null
                                }
                            } catch (e: java.lang.Exception) {
                                AppLogger.getInstance().logError(e.toString())
                                bitmap = null
                            }
                            // A null or failed preview falls back to drawableIdLowerQ. It uses the
                            // drawable's own bitmap when it has one and otherwise draws it at its
                            // intrinsic size.
                            if (bitmap == null) {
                                val drawable = ResourcesCompat.getDrawable(
                                    resources, R.drawable.drawableIdLowerQ, null
                                )
                                if (drawable is BitmapDrawable) {
                                    bitmap = drawable.bitmap
                                } else {
                                    bitmap = Bitmap.createBitmap(
                                        drawable?.intrinsicWidth!!,
                                        drawable.intrinsicHeight,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas = Canvas(bitmap)
                                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                                    drawable.draw(canvas)
                                }
                            }
                            val stream = ByteArrayOutputStream()
                            // PNG is lossless, so the quality value of 0 does not affect the
                            // output.
                            bitmap?.compress(Bitmap.CompressFormat.PNG, 0, stream)
                            val byteArray = stream.toByteArray()
                            // A length of 0 makes the server use chunked encoding, since the byte
                            // count is not declared in advance.
                            e1.sendResponseHeaders(200, 0)
                            val os = e1.responseBody
                            os.write(byteArray, 0, byteArray.size)
                            os.flush()
                            os.close()
                            val thisDao =
                                TransferredFilesDatabase.getDatabase(this@WebShare)
                                    .transferredFilesDao()
                            val path =
                                pendingTasks?.get(position)?.path!!
                            // Inserts a received record for a path not yet stored; otherwise it
                            // only sets the received flag on the existing row.
                            if (!thisDao.existsByPath(path)) {
                                val name =
                                    pendingTasks?.get(position)?.name!!

                                val transferredFiles = TransferredFiles(
                                    path = path,
                                    name = name,
                                    isReceived = true,
                                    isSent = false
                                )
                                TransferredFilesDatabase.getDatabase(this@WebShare)
                                    .transferredFilesDao().insert(transferredFiles)
                            } else {
                                TransferredFilesDatabase.getDatabase(this@WebShare)
                                    .transferredFilesDao().updateReceived(path, true)
                            }
                        }
                    }
                    operation.await()
                    withContext(Dispatchers.Main) {
                        // The tab switch happens only when the requested file is the last pending
                        // one: with 3 pending items, a request for index 2 matches 3 - 1.
                        if (position == pendingTasks?.size!! - 1) {
                            fileTransferFragment?.selectTabLater()
                        }
                    }
                }
            }
        }
    }

    /**
     * Serves the fixed page icons. The image is chosen by the last path segment, which also
     * decides the /favicon.ico case.
     */
    private fun commonIcon(e1: HttpExchange) {
        var bitmap: Bitmap? = null
        when (e1.requestMethod) {
            "GET" -> {
                val requestUrl = e1.requestURI.toString()
                val splitted = requestUrl.split("/")
                val icon = splitted[splitted.size - 1]
                // The vector-style drawables go through drawableToBitmap, while the others go
                // through NativeAdHelper.toBitmap.
                when (icon) {
                    "upload" -> {
                        bitmap = drawableToBitmap(R.drawable.drawableIdLowerF)
                    }

                    "download" -> {
                        val drawable = ResourcesCompat.getDrawable(
                            resources, R.drawable.drawableIdLowerH, null
                        )!!
                        bitmap = NativeAdHelper.toBitmap(drawable)
                    }

                    "img_completed" -> {
                        bitmap = drawableToBitmap(R.drawable.drawableIdLowerT)
                    }

                    "img_process" -> {
                        bitmap = drawableToBitmap(R.drawable.drawableIdLowerR)
                    }

                    "cloud" -> {
                        val drawable = ResourcesCompat.getDrawable(
                            resources, R.drawable.drawableIdLowerE, null
                        )!!
                        bitmap = NativeAdHelper.toBitmap(drawable)
                    }

                    "comp" -> {
                        val drawable = ResourcesCompat.getDrawable(
                            resources, R.drawable.drawableIdLowerG, null
                        )!!
                        bitmap = NativeAdHelper.toBitmap(drawable)
                    }

                    "empty" -> {
                        bitmap = drawableToBitmap(R.drawable.drawableIdLowerO)
                    }

                    "error" -> {
                        val drawable = ResourcesCompat.getDrawable(
                            resources, R.drawable.drawableIdLowerI, null
                        )!!
                        bitmap = NativeAdHelper.toBitmap(drawable)
                    }

                    "hint_icon" -> {
                        val drawable = ResourcesCompat.getDrawable(
                            resources, R.drawable.drawableIdLowerK, null
                        )!!
                        bitmap = NativeAdHelper.toBitmap(drawable)
                    }

                    "favicon.ico" -> {
                        val drawable = ResourcesCompat.getDrawable(
                            resources, R.drawable.drawableIdLowerA, null
                        )!!
                        bitmap = NativeAdHelper.toBitmap(drawable)
                    }

                    else -> {

                    }
                }
                val stream = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.PNG, 0, stream)
                val byteArray = stream.toByteArray()
                // Length 0 selects chunked encoding, as in receivedThumbnail.
                e1.sendResponseHeaders(200, 0)
                val os = e1.responseBody
                os.write(byteArray, 0, byteArray.size)
                os.flush()
                os.close()
            }
        }
    }

    /**
     * Serves the 70×70 preview for a file picked on the phone and records it as sent.
     */
    private fun thumbnail(e1: HttpExchange) {
        var bitmap: Bitmap? = null
        when (e1.requestMethod) {
            "GET" -> {
                val requestUrl = e1.requestURI.toString()
                val splitted =
                    requestUrl.split("/") // /img/123456 to get file id it will return id
                val requestFileId = splitted[splitted.size - 1]
                var position = -1
                val taskSize = sharedTasks!!.size
                for (i in 0 until taskSize) {
                    val itemId = sharedTasks?.get(i)?.id!!
                    if (itemId == requestFileId) {
                        position = i
                        break
                    }
                }
                if (position > -1) {
                    // Same type mapping as receivedThumbnail, except that an unknown type uses
                    // drawableIdLowerQ directly instead of null.
                    bitmap = when (sharedTasks?.get(position)?.type) {
                        "image" -> {
                            ThumbnailUtils.extractThumbnail(
                                BitmapFactory.decodeFile(sharedTasks?.get(position)?.path!!),
                                70,
                                70
                            )
                        }

                        "video" -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ThumbnailUtils.createVideoThumbnail(
                                    File(sharedTasks?.get(position)?.path!!),
                                    Size(70, 70),
                                    CancellationSignal()
                                )
                            } else {
                                ThumbnailUtils.createVideoThumbnail(
                                    sharedTasks?.get(position)?.path!!,
                                    MICRO_KIND
                                )
                            }
                        }

                        "audio" -> {
                            drawableToBitmap(R.drawable.drawableIdLowerM)
                        }

                        "docx" -> {
                            drawableToBitmap(R.drawable.drawableIdLowerN)
                        }

                        "vcf" -> {
                            drawableToBitmap(R.drawable.drawableIdLowerL)
                        }

                        "pdf" -> {
                            drawableToBitmap(com.example.resources.R.drawable.ic_pdf)
                        }

                        "apk" -> {
                            sharedTasks?.get(position)?.icon
                        }

                        else -> {
                            drawableToBitmap(R.drawable.drawableIdLowerQ)
                        }
                    }
                    val stream = ByteArrayOutputStream()
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 0, stream)
                    val byteArray = stream.toByteArray()
                    // Here the exact PNG size is declared instead of using chunked encoding.
                    e1.sendResponseHeaders(200, byteArray.size.toLong())
                    val os = e1.responseBody
                    os.write(byteArray, 0, byteArray.size)
                    os.flush()
                    os.close()
                    // When the last picked file's preview is served, the transfer fragment is
                    // detached and attached again, which rebuilds its view.
                    if (position == sharedTasks!!.size - 1) {
                        supportFragmentManager.beginTransaction()
                            .detach(fileTransferFragment!!)
                            .commit()
                        supportFragmentManager.beginTransaction()
                            .attach(fileTransferFragment!!)
                            .commit()

                    }
                    // The database write runs on IO after the response is closed, so it does not
                    // delay the preview. position is read again when the block runs.
                    launch {
                        withContext(Dispatchers.IO) {
                            val thisDao =
                                TransferredFilesDatabase.getDatabase(this@WebShare)
                                    .transferredFilesDao()
                            val path = sharedTasks?.get(position)?.path!!
                            if (!thisDao.existsByPath(path)) {

                                val transferredFiles = TransferredFiles(
                                    path = path,
                                    name = sharedTasks?.get(position)?.name!!,
                                    isReceived = false,
                                    isSent = true
                                )
                                TransferredFilesDatabase.getDatabase(this@WebShare)
                                    .transferredFilesDao().insert(transferredFiles)
                            } else {
                                TransferredFilesDatabase.getDatabase(this@WebShare)
                                    .transferredFilesDao().updateSent(path, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the queued entries as a JSON array and removes only the entries it sent.
     */
    private fun downloadInfo(e1: HttpExchange) {
        when (e1.requestMethod) {
            "GET" -> {
                if (jsonInfo != null) {
                    val response: String
                    val length: Int
                    // The text and the count are taken together under the same monitor that
                    // setJsonInfo holds, so they describe the same snapshot.
                    synchronized(this@WebShare) {
                        response = jsonInfo.toString()
                        length = jsonInfo!!.length()
                    }
                    e1.sendResponseHeaders(200, response.toByteArray().size.toLong())
                    val os: OutputStream = e1.responseBody
                    os.write(response.toByteArray())
                    os.close()
                    e1.close()
                    // Removing exactly the snapshot count from the head keeps entries appended
                    // meanwhile. With 3 sent and 2 added in between, three remove(0) calls leave
                    // the 2 new ones for the next poll.
                    synchronized(this@WebShare) {
                        for (i in 0 until length) {
                            jsonInfo?.remove(0)
                        }
                    }
                } else {
                    // Before anything is queued, the queue is created empty and the reply is "[]".
                    jsonInfo = JSONArray()
                    val response = jsonInfo.toString()
                    e1.sendResponseHeaders(200, response.toByteArray().size.toLong())
                    val os: OutputStream = e1.responseBody
                    os.write(jsonInfo.toString().toByteArray())
                    os.close()
                    e1.close()
                }
            }
        }
    }

    /**
     * Draws a resource drawable into a new ARGB bitmap of its intrinsic size. A drawable with no
     * intrinsic size (-1) makes createBitmap throw IllegalArgumentException.
     */
    fun drawableToBitmap(drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(this, drawableId)
        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth!!,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Maps a file name to the type keys that the thumbnail handlers switch on, or to null.
     */
    private fun guessMediaType(name: String): String? {
        var type = ""
        return if (name.endsWith(".apk")) {
            "apk"
        } else if (name.endsWith(".pdf")) {
            "pdf"
        } else if (name.endsWith("docx")) {
            "docx"
        } else if (name.endsWith("vcf")) {
            "vcf"
        } else {
            try {
                // Falls back to the MIME type guessed from the name, so "a.png" gives "image/png"
                // and then "image". An unknown extension yields null, which fails the String
                // assignment and is caught, returning null.
                type = URLConnection.guessContentTypeFromName(name)
                if (type.startsWith("audio")) {
                    "audio"
                } else if (type.startsWith("image")) {
                    "image"
                } else if (type.startsWith("video")) {
                    "video"
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

        }
    }

    /**
     * Calls WifiManager's getWifiApState through reflection and compares the result with
     * wifiApEnabledState. wifiManager must already be set, because a null manager fails the !!
     * check.
     */
    private fun isWifiApEnabled(): Boolean {
        val method = wifiManager?.javaClass?.getDeclaredMethod("getWifiApState")!!
        method.isAccessible = true
        val invoke = method.invoke(wifiManager)
        return (invoke as Int) == wifiApEnabledState
    }

    /**
     * Any exception from the provider check is swallowed and reads as disabled.
     */
    private val isGpsEnabled: Boolean
        get() {
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            var gpsEnabled = false
            try {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ex: Exception) {
            }
            return gpsEnabled
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from location settings repeats the onCreate path when location is now on;
        // otherwise the screen closes.
        if (requestCode == 500) {
            if (isGpsEnabled) {
                if (!isWifiApEnabled()) {
                    connectingFragment = HotspotFragment2.newInstance(true)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.viewIdUpperS, connectingFragment!!)
                        .commit()
                }
                startHandlerLoop()
            } else {
                finish()
            }
        }
    }

    private fun sendListToFragment(
        tempList: ArrayList<TaskDataClass>,
        isSent: Boolean,
        jsonArray: JSONArray?
    ) {
        fileTransferFragment?.addTransferredFiles(tempList, isSent, jsonArray)
    }

    /**
     * Makes the next page load create a new transfer fragment and the next selection start a new
     * list. pendingTasks and jsonInfo are left as they are.
     */
    fun resetTransfer() {
        fileFragmentShown = false
        sharedTasks = null
    }

    /**
     * Queues the entries for the browser, which collects them from /get/download_info and empties
     * the queue there.
     */
    @Synchronized
    @JvmName("appendJsonInfo")
    fun setJsonInfo(jsonArray: JSONArray?) {
        // A null argument is ignored. Entries are appended in order to the existing queue, which
        // is created on first use. Java callers see this method as appendJsonInfo.
        if (jsonArray == null) return
        val queue = jsonInfo ?: JSONArray().also { jsonInfo = it }
        for (i in 0 until jsonArray.length()) {
            queue.put(jsonArray.get(i))
        }
    }

    fun onActionButtonClicked() {
        showShareOnMainFragment()
    }

    /**
     * Clears the flag so the next back press pops the selection screen.
     */
    fun closeMainFragment() {
        mainFragmentActive = false
        shareOnMainFragment?.resetCount()
    }

    /**
     * The flag set here makes the next back press go to the fragment's handleBack.
     */
    fun setMainFragmentProgress(progressNumber: Int) {
        shareOnMainFragment?.setCount(progressNumber)
        mainFragmentActive = true
    }

    fun showShareOnMainFragment() {
        // Clears earlier selections first so a new session does not carry over old picks.
        resetViewModels()
        shareOnMainFragment = ShareOnMainFragment()
        val bundle = Bundle()
        bundle.putBoolean("connect_to_computer", true)
        shareOnMainFragment?.arguments = bundle
        shareOnMainFragment?.setFilesSelectedListener(onFilesSelected)
        // The fragment is added with a back-stack entry rather than replacing the container.
        // Because of that, the pop in addSelectedFiles returns to the screen underneath.
        supportFragmentManager.beginTransaction()
            .add(R.id.viewIdUpperS, shareOnMainFragment!!)
            .addToBackStack("")
            .commit()
    }

    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.viewIdUpperS)
        // The selection screen either handles back itself while it shows progress or is popped.
        // Any other screen gets the non-cancelable stay-or-exit dialog.
        if (currentFragment is ShareOnMainFragment) {
            if (mainFragmentActive) {
                mainFragmentActive = false
                shareOnMainFragment?.handleBack()
            } else {
                super.onBackPressed()
            }
        } else {
            val builder = AlertDialog.Builder(this@WebShare)
            val inflater = this.layoutInflater
            val dialogView: View =
                inflater.inflate(R.layout.layoutIdLowerH, null)
            builder.setView(dialogView)
            builder.setCancelable(false)

            val dialog: AlertDialog = builder.create()
            dialog.window?.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.drawableIdLowerX,
                    null
                )
            )
            val stayButton = dialogView.findViewById<View?>(R.id.viewIdUpperJ1)
            stayButton?.setOnClickListener { view ->
                onStayClicked(dialog, view)
            }

            val mainButton = dialogView.findViewById<View?>(R.id.viewIdUpperP1)
            mainButton?.setOnClickListener { view ->
                onExitClicked(view)
            }

            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layoutIdLowerF)
        // wifiManager must be assigned before isWifiApEnabled runs in the else branch below.
        fileFragmentShown = false
        wifiManager =
            applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Without location the hotspot check and the server do not start; the dialog leads either
        // to settings (request 500) or to finish.
        if (!isGpsEnabled) {
            android.app.AlertDialog.Builder(this).setMessage(R.string.stringIdLowerN)
                .setPositiveButton(R.string.stringIdUpperJ) { dialog, which ->
                    openLocationSettings(
                        dialog, which
                    )
                }.setNegativeButton(R.string.stringIdLowerA) { dialog, which ->
                    onLocationCancel(
                        dialog, which
                    )
                }.show()
        } else {
            if (!isWifiApEnabled()) {
                connectingFragment = HotspotFragment2.newInstance(true)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.viewIdUpperS, connectingFragment!!)
                    .commit()
            }
            startHandlerLoop()
        }

        fileInfoViewModel = ViewModelProvider(this)[FileInfoViewModel::class.java]
        shareViewModel = ViewModelProvider(this)[MediaViewModel::class.java]

        // Loaded with style 7 through the base activity's loadBannerAd.
        val bannerAdId = AdConfig.getBannerAdId()
        loadBannerAd(bannerAdId, style = 7)
    }

    private fun resetViewModels() {
        shareViewModel?.clearSelections()
        fileInfoViewModel?.clearAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling loop before tearing down. stop(1) waits at most one second for open
        // exchanges, and shutdownNow interrupts the pool threads.
        handler?.removeCallbacks(checkHotspotRunnable)
        scope.cancel()
        hotspotReservation?.close()
        httpServer?.stop(1);
        executor?.shutdownNow();
    }


    /**
     * The declared length is the character count, which equals the byte count for the ASCII text
     * passed in here.
     */
    private fun writeResponse(httpExchange: HttpExchange, responseText: String) {
        httpExchange.sendResponseHeaders(200, responseText.length.toLong())
        val os = httpExchange.responseBody
        os.write(responseText.toByteArray())
        os.close()
    }

    /**
     * Splits on "&" and then on "=" without URL-decoding. "g_id=5&id=12" gives {g_id=5, id=12},
     * "a" gives {a=""}, and "a=b=c" maps a to b.
     */
    fun parseQuery(query: String): Map<String, String>? {
        val hashMap = HashMap<String, String>()
        val parts = query.split("&".toRegex()).toTypedArray()
        for (part in parts) {
            val keyValue = part.split("=".toRegex()).toTypedArray()
            if (keyValue.size > 1) {
                hashMap[keyValue[0]] = keyValue[1]
            } else {
                hashMap[keyValue[0]] = ""
            }
        }
        return hashMap
    }

    private fun showHotspotFragment(isOreoOrAbove: Boolean) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // The waiting fragment is removed in its own transaction before the hotspot screen
            // replaces the container. Failures such as committing after state is saved are logged
            // rather than thrown.
            connectingFragment?.let { transaction.remove(it) }
            transaction.commit()

            hotspotFragment = HotspotFragment.newInstance(isOreoOrAbove)
            supportFragmentManager.beginTransaction()
                .replace(R.id.viewIdUpperS, hotspotFragment!!)
                .commit()
        } catch (e: Exception) {
            AppLogger.getInstance().logException(e)
        }
    }

    private fun isInsideDirectory(dir: File, target: File): Boolean {
        // The trailing separator stops a sibling such as ShareOnX/a from passing as inside
        // ShareOn. Canonical paths resolve ".." before the prefix test.
        val base = dir.canonicalPath + File.separator
        return target.canonicalPath.startsWith(base)
    }

    private fun readStreamAsText(inputStream: InputStream): String {
        // The "\A" delimiter makes the whole stream a single token; an empty stream gives "".
        val scanner = Scanner(inputStream).useDelimiter("\\A")
        return if (scanner.hasNext()) scanner.next() else ""
    }

    private fun startHandlerLoop() {
        // The no-argument Handler binds to the calling thread's looper. The callers run on the
        // main thread, so the checks run there.
        handler = Handler()
        checkHotspot()
    }

    private fun checkHotspot() {
        if (isWifiApEnabled()) {
            // The flag passed on is always true, whatever the Android version.
            val isOreoOrAbove = true
            startServerAndShowHotspot(isOreoOrAbove)
            handler?.removeCallbacks(checkHotspotRunnable)
        } else {
            // While the hotspot is off, this re-posts itself every 100 ms until a check finds it
            // on.
            handler?.postDelayed(checkHotspotRunnable, 100)

        }
    }

    private fun startServerAndShowHotspot(isOreoOrAbove: Boolean) {
        // Skips startup if the activity's fragment manager is already destroyed. The fragment swap
        // is posted to the main looper.
        if (!supportFragmentManager.isDestroyed) {
            startServer(serverPort)
            Handler(Looper.getMainLooper()).post { showHotspotFragment(isOreoOrAbove) }
        }
    }

    private fun startServer(port: Int) {
        launch {
            withContext(Dispatchers.IO) {// IO context
                try {
                    // Backlog 0 leaves the queue length to the system default. If binding fails,
                    // for example because the port is taken, the exception is logged and
                    // httpServer keeps its previous value.
                    httpServer = HttpServer.create(InetSocketAddress(port), 0)
                    executor = Executors.newCachedThreadPool()
                    httpServer?.executor = executor
                    // The server matches the longest registered prefix, so "/" also catches any
                    // path without a more specific route, and those requests reach homePage.
                    httpServer?.createContext("/", rootPageHandler);
                    httpServer?.createContext("/list_info", rootHandler)
                    httpServer?.createContext("/common/error", commonIconHandler)
                    httpServer?.createContext("/common/comp", commonIconHandler)
                    httpServer?.createContext("/common/empty", commonIconHandler)
                    httpServer?.createContext("/common/upload", commonIconHandler)
                    httpServer?.createContext("/common/download", commonIconHandler)
                    httpServer?.createContext("/common/img_process", commonIconHandler)
                    httpServer?.createContext("/common/img_completed", commonIconHandler)
                    httpServer?.createContext("/common/cloud", commonIconHandler)
                    httpServer?.createContext("/common/hint_icon", commonIconHandler)
                    httpServer?.createContext("/get/download_info", downloadInfoHandler)
                    httpServer?.createContext("/get/download_item", downloadItemHandler)
                    httpServer?.createContext("/get/download_url", downloadFileHandler)
                    httpServer?.createContext("/favicon.ico", commonIconHandler)
                    // Per-file /img/<id> routes are added later to the running server by
                    // addSelectedFiles and listInfo.
                    httpServer?.start()
                } catch (e: java.lang.Exception) {
                    AppLogger.getInstance().logException(e)
                }
            }
        }
    }
}
