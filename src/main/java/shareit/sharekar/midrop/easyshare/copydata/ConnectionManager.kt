/*
 * Runs a one-to-one Nearby Connections session that sends or receives a batch of files and records
 * each one in the transferred-files database. Advertising or discovery first shows a
 * SwipeActionFragment, which `lifecycleCallback` fills with accept and reject controls once a peer
 * asks to connect. Accepting attaches `payloadCallback`. On the host, a name payload goes out for
 * every selected file, and then each file is sent only after the previous payload reports SUCCESS.
 * On the receiving side, names are queued in `pendingFileNames` and file payloads in
 * `receivedPayloads`, and the two lists are paired by index. When the counts match,
 * `processFilePayload` copies the files into a "ShareOn" folder and clears both lists.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.connection.AdvertisingOptions
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo
import com.google.android.gms.nearby.connection.DiscoveryOptions
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.PayloadTransferUpdate
import com.google.android.gms.nearby.connection.Strategy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.filelist.ui.SwipeActionFragment
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFiles
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFilesDatabase

/**
 * Implements CoroutineScope by delegating to a MainScope, so a bare `launch` inside this class
 * starts on the main thread unless it switches context itself.
 */
class ConnectionManager(mainActivity: MainActivity) : CoroutineScope {

    val activity: MainActivity = mainActivity

    private val coroutineScope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext


    /**
     * The advertiser and the discoverer pass this same id, so a peer is only found when both sides
     * use the same value.
     */
    private val serviceId = "com.example.sharefiles"

    val lifecycleCallback = object : ConnectionLifecycleCallback() {
        // Stores the peer's id and name on the activity and turns the already-added swipe fragment
        // into an accept/reject prompt. It requires `startAdvertising` or `startDiscovery` to have
        // run first, because `transferFragment` is dereferenced with `!!`.
        override fun onConnectionInitiated(endpointId: String, connectionInfo: ConnectionInfo) {
            activity.endpointId = endpointId
            activity.endpointName = connectionInfo.endpointName
            activity.connectionRequested = true

            val fragment = transferFragment!!
            if(fragment.isAdded){
                fragment.binding.container.visibility = View.VISIBLE

                fragment.binding.swipeButtonLeft.setDisabledDrawable(ContextCompat.getDrawable(activity, R.drawable.reject_disabled_background))
                fragment.binding.swipeButtonLeft.setSlidingButtonBackground(ContextCompat.getDrawable(activity, R.drawable.swipe_button_background))
                fragment.binding.swipeButtonLeft.setInnerTextColor(R.color.swipe_text_color)
                fragment.binding.swipeButtonLeft.isClickable = true

                fragment.binding.swipeButton.setDisabledDrawable(ContextCompat.getDrawable(activity, R.drawable.accept_disabled_background))
                fragment.binding.swipeButton.setSlidingButtonBackground(ContextCompat.getDrawable(activity, R.drawable.swipe_button_background))
                fragment.binding.swipeButton.setInnerTextColor(R.color.swipe_text_color)
                fragment.binding.swipeButton.isClickable = true

                fragment.binding.swipeButtonLeft.setOnStateChangeListener{ clicked ->
                    if(clicked){
                        Nearby.getConnectionsClient(activity).rejectConnection(endpointId)
                    }
                }

                // Accepting is the only place `payloadCallback` is attached, so every payload
                // event for this connection goes through it.
                fragment.binding.swipeButton.setOnStateChangeListener { clicked ->
                    if(clicked){
                        Nearby.getConnectionsClient(activity).acceptConnection(endpointId, payloadCallback)
                    }
                }


                if (activity.isHost) {
                    fragment.binding.detail.text = "${activity.getString(R.string.host_request_prompt)} ${connectionInfo.endpointName}?"
                } else {
                    fragment.binding.detail.text = "${activity.getString(R.string.guest_request_prompt)} ${connectionInfo.endpointName}?"
                }
                fragment.binding.title.text = activity.getString(R.string.connection_request_title)
                // Shows the authentication token so both users can compare it before they swipe.
                fragment.binding.footer.text = connectionInfo.authenticationToken
            }

        }

        // Removes the prompt whatever the outcome. `commitAllowingStateLoss` lets the removal go
        // through even if the activity state has already been saved.
        override fun onConnectionResult(endpointId: String, result: ConnectionResolution) {
            activity.connectionRequested = false
            val transaction = activity.supportFragmentManager.beginTransaction()

            if (transferFragment!!.isAdded) {
                transferFragment?.let { transaction.remove(it) }
                transaction.commitAllowingStateLoss()
            }

            when (result.status.statusCode) {
                ConnectionsStatusCodes.STATUS_OK -> {
                    Toast.makeText(activity, "connected", Toast.LENGTH_SHORT).show()
                    activity.connected = true
                    // Only the host moves forward after connecting. With `connectRequested` it
                    // starts sending names, and otherwise it only sizes the list and shows
                    // progress.
                    if (activity.isHost) {

                        if (activity.connectRequested)
                            sendFilePayloadsFrom()
                        else
                            prepareFileList()

                    }

                }
                ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED -> {
                    Toast.makeText(activity, "rejected", Toast.LENGTH_LONG).show()
                    activity.stopAllConnections()
                    if (!activity.isHost) {
                        activity.finish()
                    } else {
                        activity.binding.connectingView.visibility = View.GONE
                    }

                }
                ConnectionsStatusCodes.STATUS_ERROR -> {
                    activity.stopAllConnections()
                    if (!activity.isHost) {
                        activity.finish()
                    }

                }
                else -> {
                    activity.stopAllConnections()
                    if (!activity.isHost) {
                        activity.finish()
                    }
                }
            }
        }

        // Passes `transferComplete` along so the activity can tell a finished transfer from one
        // that was cut off.
        override fun onDisconnected(endpointId: String) {
            activity.connected = false
            activity.stopAllConnections()
            activity.updateProgressState(transferComplete)
        }
    }

    /**
     * Holds the last percentage pushed to the UI, so repeated updates with the same value are not
     * forwarded.
     */
    var transferProgress = 0

    /**
     * Collects saved paths across batches. Only `processFilePayload` adds to it, and nothing in
     * this class clears it.
     */
    private val savedFilePaths = ArrayList<String>()

    private var transferComplete = false

    private val payloadCallback = object : PayloadCallback() {
        override fun onPayloadReceived(endpointId: String, payload: Payload) {
            // A BYTES payload carries one file name, decoded as UTF-8 to match the sender's
            // `toByteArray()`.
            if (payload.type == Payload.Type.BYTES) {
                val data = payload.asBytes()

                receivedText = String(data!!)

                pendingFileNames.add(receivedText!!)
                activity.selectionMode = false
                if (!activity.isHost) {
                    // `ackCounter` starts at -1, so the first name raises it to 0 and opens the
                    // progress view. The extra increment then lifts it to 1, so later names skip
                    // this branch.
                    ackCounter++
                    if (ackCounter == 0) {
                        ackCounter++
                        activity.showProgressFragment()
                    }
                }

            } else if (payload.type == Payload.Type.FILE) {

                ackCounter++

                if (filePayloadCount == 0 && !activity.isHost) {
                    // Only on the first file payload of a batch are the queued names handed to the
                    // progress view. `filePayloadCount` then stays at 1 as a flag.
                    activity.progressFragment?.setFilePaths(pendingFileNames)
                }

                activity.progressFragment?.advanceToNextItem()

                if (filePayloadCount == 0) {
                    filePayloadCount++
                }
                // Kept at the same index as its name in `pendingFileNames`, and read back later in
                // `processFilePayload`.
                receivedPayloads.add(payload)
            }
        }

        // This fires for outgoing and incoming payloads alike, so the host sees updates for its
        // own sends here.
        override fun onPayloadTransferUpdate(endpointId: String, update: PayloadTransferUpdate) {
            if (update.status == PayloadTransferUpdate.Status.IN_PROGRESS) {

                // Progress is shown only after all name payloads have completed. On the receiver,
                // `completedCount` and `expectedCount` stay at 0, so the check always passes
                // there.
                if (completedCount >= expectedCount!!) {

                    // For example, 512 of 2048 bytes gives 512*100/2048 = 25.
                    val progress = (update.bytesTransferred * 100 / update.totalBytes).toInt()


                    if (transferProgress != progress) {
                        transferProgress = progress
                        activity.progressFragment?.setProgressPercent(progress)
                    }
                }
            } else if (update.status == PayloadTransferUpdate.Status.SUCCESS) {
                if (activity.isHost) {

                    // Several SUCCESS updates for the same payload in a row are counted once.
                    if (lastPayloadId != update.payloadId) {
                        completedCount++
                        lastPayloadId = update.payloadId
                    }

                    // Name payloads complete first, then each finished file payload sends the next file
                    if (completedCount >= expectedCount!! && completedCount < expectedCount!! * 2) {

                        // Moves the progress list forward once per distinct payload, even if
                        // updates repeat.
                        if (currentPayloadId != update.payloadId) {
                            activity.progressFragment?.advanceToNextItem()
                            currentPayloadId = update.payloadId
                        }

                        // Trace with 2 files: the names finish at completedCount 1 and 2. At 2,
                        // file 0 is sent and fileIndex becomes 1. File 0 finishing gives 3, which
                        // sends file 1. At 4 the range ends and nothing more is sent.
                        val file = activity.shareFragment?.selectedFiles?.get(fileIndex)

                        // A null file or path sends nothing and leaves `fileIndex` where it is.
                        file?.path?.let { path ->
                            val nextPayload = Payload.fromFile(File(path))
                            fileIndex++

                            Nearby.getConnectionsClient(activity).sendPayload(activity.endpointId, nextPayload)
                        }
                    }

                    // Each file counts twice, once for its name and once for its content, so 3
                    // files complete at 6.
                    if (completedCount == expectedCount!! * 2) {
                        transferComplete = true
                        activity.connectRequested = false


                        // Each sent file is either inserted as sent or has its existing row marked
                        // sent. The work runs on the IO dispatcher.
                        activity.shareFragment?.selectedFiles!!.forEach { file ->

                            launch {
                                withContext(Dispatchers.IO) {
                                    val transferredFilesDao = TransferredFilesDatabase.getDatabase(activity).transferredFilesDao()
                                    if (!transferredFilesDao.exists(file.path!!)) {
                                        transferredFilesDao.insert(TransferredFiles(path = file.path!!, name = file.name!!, isReceived = false, isSent = true))
                                    } else {
                                        transferredFilesDao.updateSent(path = file.path!!, sent = true)
                                    }
                                }
                            }


                        }

                        if (activity.progressFragment?.isAdded!!)
                            activity.progressFragment?.showCompleted()
                    }

                } else {
                    // The receiver counts the batch as done once it holds as many file payloads as
                    // names. It then drops the connection and saves the files.
                    if (receivedPayloads.size == pendingFileNames.size) {
                        transferComplete = true
                        Nearby.getConnectionsClient(activity).disconnectFromEndpoint(activity.endpointId)
                        activity.stopAllConnections()
                        processFilePayload()
                    }
                }
            } else if (update.status == PayloadTransferUpdate.Status.FAILURE) {

                Toast.makeText(activity, "transfer failed : $endpointId", Toast.LENGTH_SHORT).show()

                // Steps `fileIndex` back by one and resets `ackCounter` to -1, so the next name
                // payload reopens the progress view.
                fileIndex--
                ackCounter = -1

                // Deletes the file of the most recently received payload and removes that payload,
                // then saves whatever remains.
                if (receivedPayloads.size > 0) {
                    val discardLast = receivedPayloads.size - 1

                    val discardedFile = receivedPayloads[discardLast].asFile()?.asJavaFile()
                    if (discardedFile?.exists()!!)
                        discardedFile?.delete()

                    receivedPayloads.removeAt(discardLast)

                    processFilePayload()
                }
            } else if (update.status == PayloadTransferUpdate.Status.CANCELED) {
                Toast.makeText(activity, activity.getString(com.example.resources.R.string.transfer_canceled), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Counts distinct payloads that completed on the host. It is reset each time
     * `sendFilePayloadsFrom` starts a batch.
     */
    private var completedCount = 0

    /**
     * Copies each received payload's file to a folder named after its paired name and registers it
     * with the media scanner and the database. It then updates the stored received count and
     * resets the batch lists on the main thread. Payload i must line up with name i.
     */
    private fun processFilePayload() {
        launch {
            val savedFiles = ArrayList<String>()

            // The database `launch` blocks inside are children of this `async`, so `await` returns
            // only after they finish too.
            val ioOperation = async(Dispatchers.IO) {

                for (i in receivedPayloads.indices) {
                    val fileUri = receivedPayloads[i].asFile()?.asJavaFile()
                    // Only the last path component of the sent name is used.
                    val fileName = File(pendingFileNames[i]).name

                    val dirNameArray = fileUri!!.path.split("/")
                    var dirName = ""

                    // Drop the last three path segments of the received file
                    if (dirNameArray.size - 4 >= 0) {
                        // For "/a/b/c/d/e" the split gives six parts. The loop adds "/" and "a/",
                        // and then "b" is appended, giving "/a/b". With fewer than four parts,
                        // dirName stays empty.
                        for (i in 0..dirNameArray.size - 4 - 1) {
                            dirName += "${dirNameArray[i]}/"
                        }

                        dirName += dirNameArray[dirNameArray.size - 4]
                    }

                    val destFilesDir = File(dirName, "ShareOn")

                    if (!destFilesDir.exists()) {
                        // `mkdir` creates only the final "ShareOn" level, and its result is not
                        // checked.
                        destFilesDir.mkdir()
                    }

                    // Reads the received file through the app's FileProvider authority instead of
                    // opening it by path.
                    val contentUri = FileProvider.getUriForFile(activity, activity.getString(com.example.resources.R.string.file_provider_authority), fileUri)

                    if (contentUri != null) {
                        try {
                            val mContentAccessibleInputStream: InputStream? = activity.contentResolver.openInputStream(contentUri)

                            // If the destination cannot be opened, the input stream is closed
                            // before the error reaches the IOException handler.
                            val destOutputStream = try {
                                FileOutputStream(File(destFilesDir, fileName))
                            } catch (e: IOException) {
                                mContentAccessibleInputStream?.close()
                                throw e
                            }

                            activity.copyStream(mContentAccessibleInputStream!!, destOutputStream)
                            val extension = File(destFilesDir, fileName).extension

                            val mime: MimeTypeMap = MimeTypeMap.getSingleton()

                            // The extension is lowercased with `Locale.ROOT` so the lookup does
                            // not depend on the device language. An unknown extension gives a null
                            // type.
                            val type: String? = mime.getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))

                            // The file is announced both through MediaScannerConnection and
                            // through a scan broadcast.
                            MediaScannerConnection.scanFile(activity, arrayOf(File(destFilesDir, fileName).path), arrayOf(type), null)
                            var intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(File(destFilesDir, fileName))
                            activity.sendBroadcast(intent)
                            savedFiles.add(File(destFilesDir, fileName).path)

                            launch {
                                withContext(Dispatchers.IO) {
                                    val transferredFilesDao = TransferredFilesDatabase.getDatabase(activity).transferredFilesDao()
                                    val path = File(destFilesDir, fileName).path
                                    if (!transferredFilesDao.exists(path)) {
                                        // Insert failures are logged and otherwise ignored, so a
                                        // single bad row does not stop the batch.
                                        try {
                                            transferredFilesDao.insert(TransferredFiles(path = path, name = File(destFilesDir, fileName).name, isReceived = true, isSent = false))
                                        } catch (e: Exception) {
                                            AppLogger.instance().logError(e)
                                        }
                                    } else {
                                        transferredFilesDao.updateReceived(path = path, received = true)
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            // A file that fails to copy is skipped
                        } catch (e: Throwable) {
                            // Any other error removes the source through the provider and is
                            // rethrown. `await` then throws, so the lists are not cleared.
                            activity.contentResolver.delete(contentUri, null, null)
                            throw e
                        }
                    }

                    // The source is removed through the provider after every payload, whether or
                    // not the copy worked.
                    activity.contentResolver.delete(contentUri, null, null)
                }

                val sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.received_files_count), Context.MODE_PRIVATE)
                // One string resource names both the preferences file and the key. Every payload
                // is added, including ones that failed to copy.
                val totalFileReceived = sharedPreferences.getInt(activity.getString(R.string.received_files_count), 0) + receivedPayloads.size
                val editor = sharedPreferences.edit()
                editor.putInt(activity.getString(R.string.received_files_count), totalFileReceived)
                editor.commit()
            }

            ioOperation.await()

            withContext(Dispatchers.Main) {

                // Shared lists are changed only on the main thread, where the payload callbacks
                // also touch them.
                savedFilePaths.addAll(savedFiles)

                if (activity.progressFragment?.isVisible!! && receivedPayloads.size > 0) {
                    activity.progressFragment?.updateFileNames(savedFilePaths)
                }

                // Emptying both lists makes the next batch start pairing from index 0.
                pendingFileNames.clear()
                receivedPayloads.clear()
            }
        }
    }

    /**
     * Set only by `startAdvertising` and `startDiscovery`.
     */
    var transferFragment: SwipeActionFragment? = null
        private set

    /**
     * Index of the next selected file the host will send.
     */
    var fileIndex = 0

    /**
     * Number of files in the current batch. The host's SUCCESS checks use twice this value as the
     * end point.
     */
    var expectedCount: Int? = 0
    var receivedText: String? = null
    /**
     * The value -1 means no name has been seen yet in this batch (see `onPayloadReceived`).
     */
    var ackCounter = -1
    var filePayloadCount = 0

    private val receivedPayloads = ArrayList<Payload>()

    private val pendingFileNames = ArrayList<String>()

    var currentPayloadId = 0L
    var lastPayloadId = 0L

    /**
     * Makes sure `selectedFiles` is not null. If the list has at least one file, it sets
     * `expectedCount` and opens progress. An empty list changes nothing.
     */
    fun prepareFileList() {

        activity.shareFragment?.let {
            if (it.selectedFiles == null) {
                it.selectedFiles = ArrayList()
            }
        }

        if (activity.shareFragment?.selectedFiles != null && activity.shareFragment?.selectedFiles?.size!! > 0) {
            expectedCount = activity.shareFragment?.selectedFiles?.size!!

            activity.selectionMode = false

            activity.showProgressFragment()
        }
    }

    /**
     * Starts a batch from `fileIndex`. With 5 selected files and fileIndex 2, expectedCount
     * becomes 3 and the names of files 2, 3 and 4 are sent. File contents follow later from the
     * SUCCESS handler.
     */
    private fun sendFilePayloadsFrom() {
        val count = expectedCount

        count?.let {
            expectedCount = activity.shareFragment?.selectedFiles?.size!! - fileIndex
        }


        completedCount = 0

        if (fileIndex >= 0) {
            for (i in fileIndex..activity.shareFragment?.selectedFiles?.size!! - 1) {
                val file = activity.shareFragment?.selectedFiles?.get(i)

                // Only the file name is sent, not its path.
                val filePath = file!!.name!!.toByteArray()

                val payload = Payload.fromBytes(filePath)
                Nearby.getConnectionsClient(activity).sendPayload(activity.endpointId, payload)
            }
        }
    }

    private val discoveryCallback = object : EndpointDiscoveryCallback() {
        override fun onEndpointFound(endpointId: String, info: DiscoveredEndpointInfo) {
            // Asks every endpoint that is found for a connection, using `deviceModel` as the local
            // name. Accepting or rejecting then happens in `lifecycleCallback`.
            Nearby.getConnectionsClient(activity).requestConnection(activity.deviceModel!!, endpointId, lifecycleCallback)
                .addOnSuccessListener {
                }
                .addOnFailureListener {
                }
        }

        override fun onEndpointLost(endpointId: String) {
        }
    }

    /**
     * Removes any attached progress view and adds a fresh swipe fragment in two separate
     * transactions. It then advertises with P2P_POINT_TO_POINT, which allows a single peer.
     */
    fun startAdvertising() {
        activity.isAdvertising = true

        val advertisingOptions = AdvertisingOptions.Builder().setStrategy(Strategy.P2P_POINT_TO_POINT).build()

        var transaction = activity.supportFragmentManager.beginTransaction()

        activity.progressFragment?.let {
            if (it.isAdded) {
                transaction.remove(it)
                transaction.commit()
            }
        }

        transferFragment = SwipeActionFragment.newInstance(1)

        transaction = activity.supportFragmentManager.beginTransaction()

        transaction.add(R.id.fragment_container, transferFragment!!).commit()
        activity.hideBottomBar()

        Nearby.getConnectionsClient(activity).startAdvertising(
            activity.deviceModel!!,
            serviceId,
            lifecycleCallback,
            advertisingOptions
        ).addOnSuccessListener {
        }
            .addOnFailureListener {
            }
    }

    /**
     * Adds a fresh swipe fragment and discovers with the same strategy and service id the
     * advertiser uses.
     */
    fun startDiscovery() {
        activity.isDiscovering = true
        val discoveryOptions = DiscoveryOptions.Builder().setStrategy(Strategy.P2P_POINT_TO_POINT).build()

        transferFragment = SwipeActionFragment.newInstance(0)

        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, transferFragment!!).commit()
        activity.hideBottomBar()

        Nearby.getConnectionsClient(activity).startDiscovery(
            serviceId,
            discoveryCallback,
            discoveryOptions
        ).addOnSuccessListener {
        }.addOnFailureListener { }
    }
}
