/*
 * Shows an end-of-playback screen that hosts the player view, counts down three seconds on a
 * progress bar, and then either plays the next video or closes the player through the hosting
 * activity's ReplayCallback. newInstance stores the arguments, and onCreate reads them back.
 * onCreateView inflates the binding, and onViewCreated moves the player view in and wires up the
 * clicks. onResume starts or continues the countdown and onPause cancels it. remainingMillis
 * survives a pause, so resuming continues where the bar stopped. A user click sets exitRequested,
 * which makes the expiring timer skip its automatic action once.
 */
package com.example.common_player.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.loadImage
import com.ixrovel.themelibrary.showView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import player.ReplayCallback
import player.databinding.PlayerViewBinding
import java.io.File

class ReplayFragment : Fragment() {
    companion object {
        /**
         * Stores the path and mode under the keys that onCreate reads. forNext true selects the
         * next-video wording and action, and false selects the replay or exit one.
         */
        fun newInstance(videoPath: String, forNext: Boolean): ReplayFragment {
            val fragment = ReplayFragment()
            fragment.arguments = Bundle().apply {
                putString("param_video_path", videoPath)
                putBoolean("for_next", forNext)
            }
            return fragment
        }
    }

    private var binding: PlayerViewBinding? = null
    private var videoPath: String? = null
    private var forNext: Boolean = false
    private var callback: ReplayCallback? = null

    private var countdownSeconds = 3
    /**
     * setupViews does not reset this, so it carries across pause and resume. The progress formula
     * assumes a 3000 ms total.
     */
    private var remainingMillis: Long = 3000L
    private var exitCountDownJob: Job? = null
    /**
     * Set by a user click and cleared when the countdown reaches zero, so the automatic playNext
     * or closePlayer is skipped once.
     */
    private var exitRequested = false
    private var finished = false

    private fun setupViews() {
        binding?.root?.visibility = View.VISIBLE
        countdownSeconds = 3
        binding?.progressIndicator?.progress = 0
        if (!forNext) {
            showView(binding?.iconCenter)
            binding?.subtitleText?.text = getString(R.string.exit_subtitle)
        } else {
            binding?.subtitleText?.text = getString(R.string.next_subtitle)
        }
        videoPath?.let {
            loadImage(binding?.thumbnailImage, it)
            binding?.timeText?.text = File(it).name
        }

        binding?.dividerView?.setOnClickListener {
            onNextClicked(it)
        }

        binding?.iconLeft?.setOnClickListener {
            onBackClicked(it)
        }
        binding?.overlayView?.setOnClickListener {
            onReplayClicked(it)
        }
    }

    private fun onNextClicked(view: View?) {
        if (forNext) {
            callback?.playNext()
        } else {
            // Marks the exit as requested so the expiring countdown does not call closePlayer a
            // second time.
            exitRequested = true
            callback?.closePlayer()
        }
    }

    private fun onBackClicked(view: View?) {
        callback?.playNext()
    }

    private fun onReplayClicked(view: View?) {
        exitRequested = true
        callback?.replay()
    }

    fun attachPlayerView() {
        callback?.getPlayerView()?.run {
            // A view can have only one parent, so it is detached from its current container first;
            // addView would otherwise throw IllegalStateException.
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(this)
            }
            binding?.frameContainer?.addView(this)
        }
    }

    fun isForNext() = forNext

    fun cancelExitCountDown() {
        exitCountDownJob?.cancel()
    }

    fun resumeExitCountDown() {
        // With no time left, the countdown already ran out, so the final action fires straight
        // away.
        if (remainingMillis > 0L) {
            startExitCountDown()
        } else {
            if (forNext) {
                callback?.playNext()
            } else {
                callback?.closePlayer()
            }
        }
    }

    // Ticks the progress bar down while resumed; when time runs out, moves on unless the user already acted.
    fun startExitCountDown() {
        // Cancelling the earlier job keeps two loops from decrementing remainingMillis at the same
        // time.
        exitCountDownJob?.cancel()
        exitCountDownJob = viewLifecycleOwner.lifecycleScope.launch {
            val interval = 100L
            while (remainingMillis > 0 && isActive) {
                // Leaving the loop on pause keeps remainingMillis at its last value for
                // resumeExitCountDown.
                if (!isResumed) break
                delay(interval)
                remainingMillis -= interval
                // The bar fills in steps of 100; for example, 2400 ms left gives (3000 - 2400) /
                // 100 = 6, so progress 600.
                binding?.progressIndicator?.progress =
                    ((3000 - remainingMillis) / 100).toInt() * 100
            }

            // This is reached with no time left only if the loop ran out, rather than breaking on
            // a pause.
            if (remainingMillis <= 0) {
                if (finished || exitRequested) {
                    exitRequested = false
                    return@launch
                }
                if (isForNext()) {
                    callback?.playNext()
                } else {
                    callback?.closePlayer()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is set only when the host implements ReplayCallback; otherwise every
        // callback?. call does nothing.
        if (context is ReplayCallback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPath = arguments?.getString("param_video_path") ?: ""
        forNext = arguments?.getBoolean("for_next") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation fails, the error is only logged and null is returned, so the fragment has
        // no view.
        try {
            Log.d("video_tag", "onCreateView:")
            binding = PlayerViewBinding.inflate(inflater)
        } catch (e: Throwable) {
            Log.d("video_tag", "onCreateView: " + e)
        }
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        cancelExitCountDown()
    }

    override fun onResume() {
        super.onResume()
        resumeExitCountDown()
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        if (!forNext) {
            binding?.titleText?.text = getString(R.string.replay_title)
        }
        attachPlayerView()
        setupViews()
    }
}
