/*
 * Shows a bottom sheet that streams one audio file from Google Drive and plays it with a seek bar,
 * elapsed and total time, and a play/pause button. When the view is created, the code fetches an
 * OAuth token for the active account on the IO dispatcher and builds a file media URL. It then
 * hands that URL to a MediaPlayer with a Bearer header and prepares it asynchronously. Once the
 * player is prepared, it sets `ready`, starts playback, and starts a 250 ms loop that mirrors the
 * position into the seek bar. `onDestroyView` cancels that loop and releases the player.
 */
package com.ixrovel.cloudstorage

import android.accounts.Account
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixrovel.cloudstorage.databinding.CloudAudioPlayerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudAudioPlayerBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so every later use reads it through a
     * null check.
     */
    private var binding: CloudAudioPlayerBinding? = null

    private var player: MediaPlayer? = null
    private var progressJob: Job? = null

    /**
     * Becomes true only in the prepared listener and is reset on destroy; seeking, toggling and
     * the progress loop do nothing until then.
     */
    private var ready = false
    /**
     * True while the user's finger is on the seek bar, so the progress loop does not overwrite the
     * thumb being dragged.
     */
    private var seeking = false

    /**
     * Both values come from the fragment arguments and fall back to an empty string when absent.
     */
    private var fileId: String = ""
    private var fileName: String = ""

    companion object {
        private const val ARG_FILE_ID = "arg_file_id"
        private const val ARG_FILE_NAME = "arg_file_name"

        /**
         * The values go into the arguments bundle rather than fields, so the framework restores
         * them when it recreates the fragment.
         */
        fun newInstance(fileId: String, fileName: String): CloudAudioPlayerBottomSheetFragment {
            return CloudAudioPlayerBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FILE_ID, fileId)
                    putString(ARG_FILE_NAME, fileName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileId = arguments?.getString(ARG_FILE_ID).orEmpty()
        fileName = arguments?.getString(ARG_FILE_NAME).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CloudAudioPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // Transparent sheet background
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.background = ColorDrawable(Color.TRANSPARENT)

        val sheet = dialog as? BottomSheetDialog
        sheet?.behavior?.apply {
            // Skipping the collapsed state makes a downward drag hide the sheet directly instead
            // of stopping at a peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        // If the host is not a `CloudStorageActivity`, no listeners are wired and nothing plays.
        val act = activity as? CloudStorageActivity ?: return
        val ctx = context ?: return
        val appCtx = ctx.applicationContext ?: return

        b.tvTitle.text = fileName
        b.tvTitle.isSelected = true

        b.btnClose.setOnClickListener { dismiss() }
        b.btnPlayPause.setOnClickListener { togglePlayPause() }

        b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the label here; the progress loop sets the label itself
                // when it moves the bar.
                if (!fromUser) return
                b.tvCurrent.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                if (!ready) return
                // Progress is in milliseconds because the bar's max is the track duration, so it
                // can be passed straight to `seekTo`.
                val to = seekBar?.progress ?: 0
                // Ignore seek failures
                try {
                    player?.seekTo(to)
                } catch (_: Throwable) {
                }
            }
        })

        prepareAndPlayAudio(act, appCtx)
    }

    override fun onDestroyView() {
        // Always safe cleanup
        progressJob?.cancel()
        progressJob = null

        try {
            val p = player
            if (p != null) {
                // Failures are swallowed so the player reference, `binding` and
                // `super.onDestroyView()` are still cleared and called.
                if (p.isPlaying) p.stop()
                p.reset()
                p.release()
            }
        } catch (_: Throwable) {
        }
        player = null
        ready = false

        binding = null
        super.onDestroyView()
    }

    /**
     * Resuming restarts the progress loop; `startProgressLoop` cancels any earlier job, so only
     * one loop runs at a time.
     */
    private fun togglePlayPause() {
        val p = player ?: return
        val b = binding ?: return
        if (!ready) return

        // Ignore start/pause failures
        try {
            if (p.isPlaying) {
                p.pause()
                b.ivPlayPause.setImageResource(R.drawable.drawableRes21)
            } else {
                p.start()
                b.ivPlayPause.setImageResource(R.drawable.drawableRes20)
                startProgressLoop()
            }
        } catch (_: Throwable) {
        }
    }

    private fun startProgressLoop() {
        progressJob?.cancel()
        // Runs on the main thread in the view's lifecycle scope, so it stops with the view and
        // ends early once the player or binding is null.
        progressJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val p = player ?: break
                val b = binding ?: break

                if (ready && p.isPlaying && !seeking) {
                    try {
                        val pos = p.currentPosition
                        // For example, a position of 83500 ms moves the thumb to 83500 and shows
                        // 01:23.
                        b.seekBar.progress = pos
                        b.tvCurrent.text = formatTime(pos)
                    } catch (_: Throwable) {
                    }
                }
                delay(250)
            }
        }
    }

    private fun prepareAndPlayAudio(act: CloudStorageActivity, ctx: Context) {
        val b = binding ?: return
        b.progressBar.visibility = View.VISIBLE

        // Account lookup, token fetch, URL build, player setup and `prepareAsync` happen in order;
        // any exception lands in the catch at the end.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val selectedAccEmail = act.cloudAccountManager.getActiveAccount()
                if (selectedAccEmail.isNullOrEmpty()) {
                    Toast.makeText(ctx, R.string.no_active_account, Toast.LENGTH_SHORT).show()
                    dismiss()
                    return@launch
                }

                // Fetching the token can block on the network, so it runs on the IO dispatcher
                // with the `drive.file` scope.
                val accessToken = withContext(Dispatchers.IO) {
                    val credential = GoogleAccountCredential
                        .usingOAuth2(ctx, listOf("https://www.googleapis.com/auth/drive.file"))
                        .apply { selectedAccount = Account(selectedAccEmail, "com.google") }
                    credential.token
                }

                if (accessToken.isNullOrEmpty()) {
                    Toast.makeText(ctx, R.string.auth_token_error, Toast.LENGTH_LONG).show()
                    dismiss()
                    return@launch
                }

                // Produces the root URL followed by `/drive/v3/files/<fileId>?alt=media`, which
                // asks Drive for the file's content; `appendPath` encodes `fileId`.
                val streamUrl = Uri.parse(CloudStorageConfig.driveRootUrl).buildUpon()
                    .appendPath("drive")
                    .appendPath("v3")
                    .appendPath("files")
                    .appendPath(fileId)
                    .appendQueryParameter("alt", "media")
                    .build()

                val mp = MediaPlayer()

                mp.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )

                val headers = HashMap<String, String>()
                headers["Authorization"] = "Bearer $accessToken"
                // The header map sends the Bearer token with the stream request.
                mp.setDataSource(ctx, streamUrl, headers)
                // Stored before preparation so `onDestroyView` can release the player even if it
                // never becomes ready.
                player = mp

                // Start playback only once prepared
                mp.setOnPreparedListener { prepared ->
                    if (!isAdded || binding == null) {
                        // View is gone; release the player
                        try {
                            prepared.release()
                        } catch (_: Throwable) {
                        }
                        return@setOnPreparedListener
                    }

                    ready = true
                    b.progressBar.visibility = View.GONE

                    // The duration in milliseconds becomes the seek bar's max. A negative value
                    // shows as 00:00 through `formatTime`.
                    val dur = prepared.duration
                    b.seekBar.max = dur
                    b.tvTotal.text = formatTime(dur)

                    // Now it's safe to start
                    try {
                        prepared.start()
                        b.ivPlayPause.setImageResource(R.drawable.drawableRes20)
                        startProgressLoop()
                    } catch (_: Throwable) {
                        // Ignore start failures
                    }
                }

                // `ready` stays true here, so the next `start` from the toggle plays again from
                // the beginning.
                mp.setOnCompletionListener {
                    if (!isAdded || binding == null) return@setOnCompletionListener
                    b.ivPlayPause.setImageResource(R.drawable.drawableRes21)
                    b.seekBar.progress = 0
                    b.tvCurrent.text = "00:00"
                }

                mp.setOnErrorListener { _, _, _ ->
                    // swallow and inform user
                    if (isAdded && binding != null) {
                        b.progressBar.visibility = View.GONE
                        Toast.makeText(ctx, R.string.playback_error, Toast.LENGTH_SHORT).show()
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    true
                }

                mp.prepareAsync()

            } catch (e: Exception) {
                // Failures in token, URL or data-source setup end up here. Unlike the
                // missing-account and empty-token cases, the sheet stays open.
                if (isAdded && binding != null) {
                    b.progressBar.visibility = View.GONE
                    Toast.makeText(ctx, R.string.playback_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Truncates to whole seconds with minutes uncapped. For example, 125400 ms gives 125 s and
     * "02:05", 3700000 ms gives "61:40", and negative input gives "00:00".
     */
    private fun formatTime(ms: Int): String {
        val totalSec = (ms / 1000).coerceAtLeast(0)
        val min = totalSec / 60
        val sec = totalSec % 60
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec)
    }
}
