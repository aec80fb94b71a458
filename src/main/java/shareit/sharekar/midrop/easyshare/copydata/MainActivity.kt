/*
 * Keeps the share screen's state in plain flags and fields that the connection code and fragments
 * read. onCreate reuses or adds the picker fragment and may start discovery. Choosing files ends
 * in onDone, which makes this device the host and starts advertising unless it is already
 * connected. A retry restarts advertising or discovery by role. stopAllConnections only clears
 * local flags and endpoint fields.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.os.Build
import android.os.Bundle
import android.view.View
import app.listeners.PlayerController
import com.telrevan.sharekar.midrop.easyshare.copydata.fragments.ShareOnMainFragment
import java.io.InputStream
import java.io.OutputStream
import shareit.sharekar.midrop.easyshare.copydata.databinding.ShareMainActivityBinding
import shareit.sharekar.midrop.easyshare.copydata.fragments.ProgressFragment

/**
 * The nearby-share screen. It hosts the file picker (ShareOnMainFragment) with the category
 * extras HomeActivity passes ("FOR_VIDEOS", "FOR_AUDIOS", "FOR_APKS", "FOR_PDFS", "FOR_IMAGES",
 * "showHistory") and keeps the selection and connection state the transfer code reads.
 */
class MainActivity : BaseParentActivityForShareOn(), DialogHost, PlayerController {

    /**
     * Lazy, so layoutInflater is first read in onCreate's setContentView, once the activity has a
     * context.
     */
    val binding by lazy { ShareMainActivityBinding.inflate(layoutInflater) }

    /**
     * Created on first use, which may be discovery in onCreate, onDone or onRetryTransfer.
     */
    val connectionManager by lazy { ConnectionManager(this) }

    var shareFragment: ShareOnMainFragment? = null
    var progressFragment: ProgressFragment? = null

    var connectRequested = false
    var connectionRequested = false
    var connected = false
    var isHost = false
    var isAdvertising = false
    var isDiscovering = false
    var selectionMode = false

    /**
     * stopAllConnections sets both back to null. endpointName is passed to
     * ProgressFragment.newInstance.
     */
    var endpointId: String? = null
    var endpointName: String? = null
    val deviceModel: String? = Build.MODEL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After a configuration change the fragment manager restores fragments, so an existing
        // picker and progress screen are picked up instead of being added again.
        val existing = supportFragmentManager.fragments.filterIsInstance<ShareOnMainFragment>().firstOrNull()
        progressFragment = supportFragmentManager.fragments.filterIsInstance<ProgressFragment>().firstOrNull()
        if (existing is ShareOnMainFragment) {
            shareFragment = existing
        } else {
            shareFragment = ShareOnMainFragment().apply {
                // The launch extras are copied into the fragment's arguments so the category flags
                // reach the picker. Having no extras gives an empty bundle.
                arguments = intent.extras?.let { Bundle(it) } ?: Bundle()
            }
            // commitNow applies the transaction immediately instead of queueing it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, shareFragment!!)
                .commitNow()
        }
        // Set on each create, for both a restored and a new fragment, so it points at the current
        // activity.
        shareFragment?.dialogHost = this
        // Discovery starts only on a fresh launch with fromHome true. A recreated activity does
        // not start it again.
        if (savedInstanceState == null && intent.getBooleanExtra("fromHome", false)) {
            connectionManager.startDiscovery()
        }
    }

    fun isConnected(): Boolean = connected

    /**
     * While selectionMode is on, back press ends the selection through the picker instead of
     * closing the screen.
     */
    fun enterSelectionMode(count: Int) {
        selectionMode = true
        shareFragment?.setCount(count)
    }

    fun resetSelectionMode() {
        selectionMode = false
        shareFragment?.resetCount()
    }

    /**
     * Called by the picker once files are chosen and the location and nearby permissions are in
     * place: the selection is closed and a connection is asked for.
     */
    override fun onDone() {
        selectionMode = false
        connectRequested = true
        // The device that picked the files becomes the host. onProgressViewCreated,
        // showProgressFragment and onRetryTransfer all branch on this flag.
        isHost = true
        connectionManager.prepareFileList()
        // When already connected, only the file list is prepared and no new advertising starts.
        if (!connected) connectionManager.startAdvertising()
    }

    fun showProgressFragment() {
        // The receiver flag is !isHost, so a host opens the screen as sender. It is added over the
        // picker rather than replacing it. commitAllowingStateLoss lets this run after state is
        // saved, but the transaction is lost if the activity is then recreated.
        progressFragment = ProgressFragment.newInstance(!isHost, endpointName, this)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, progressFragment!!)
            .commitAllowingStateLoss()
    }

    /** Shows the outcome on the progress screen once the connection ends. */
    fun updateProgressState(transferComplete: Boolean) {
        binding.connectingView.visibility = View.GONE
        // Skipped when the progress screen was never added or has been removed.
        progressFragment?.takeIf { it.isAdded }?.finishTransfer(transferComplete)
    }

    fun hideBottomBar() {
        shareFragment?.hideBottomBar()
    }

    override fun onProgressViewCreated() {
        // Only the host starts sending, with a copy of the picker's selection. A receiver or a
        // null selection does nothing here.
        if (isHost) shareFragment?.selectedFiles?.let { progressFragment?.startedSending(ArrayList(it)) }
    }

    override fun onSendingStarted() {
    }

    override fun onRetryTransfer() {
        connectRequested = true
        // A retry repeats this device's role: the host advertises, the receiver discovers.
        if (isHost) connectionManager.startAdvertising() else connectionManager.startDiscovery()
    }

    /**
     * connectRequested and isHost are left as they were, so a later retry keeps the same role.
     */
    fun stopAllConnections() {
        connected = false
        connectionRequested = false
        isAdvertising = false
        isDiscovering = false
        endpointId = null
        endpointName = null
    }

    /**
     * Both streams are closed when the copy ends or throws, so the caller must not use them
     * afterward.
     */
    fun copyStream(input: InputStream, output: OutputStream) {
        input.use { source ->
            output.use { target -> source.copyTo(target) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In selection mode, back only ends the selection through the picker, and the screen stays
        // open.
        if (selectionMode) {
            shareFragment?.handleBack()
            selectionMode = false
            return
        }
        super.onBackPressed()
    }
}
