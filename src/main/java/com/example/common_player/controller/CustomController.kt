/*
 * A FrameLayout that hosts the data-bound player controller layout, sends media and navigation
 * keys to a ControllerViewModel and a PlayerControl, and tells a ViewCallback when playback ends.
 * onFinishInflate inflates the layout into this view and assigns mBinding, so methods that touch
 * mBinding fail if they run before inflation. The ViewCallback and PlayerControl are kept in
 * fields and also pushed into the bound view model. Because of this, they can be set either before
 * or after bindViewModel. setMediaPlayer registers a Player.Listener and hands the player to the
 * view model.
 */
package com.example.common_player.controller

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import controller.ViewCallback
import controller.PlayerControl
import com.example.common_player.viewmodal.ControllerViewModel
import com.ixrovel.themelibrary.R
import player.databinding.ControllerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.Prefs

class CustomController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Lateinit and assigned only in onFinishInflate, so reading it before inflation throws.
     */
    lateinit var mBinding: ControllerBinding
    /**
     * Kept here as well as in the view model so that bindViewModel can pass it to a model bound
     * later.
     */
    private var mUiUpdateListener: ViewCallback? = null
    private var mVideoControllerStateListener: PlayerControl? = null
    /**
     * Written inside the IO coroutine started in setMediaPlayer and read on Main after
     * withContext; it holds the last AUTO_PLAY preference read.
     */
    private var autoPlay = false

    fun release() {
        // IllegalArgumentException is logged and any other exception is swallowed, so a step that
        // throws silently skips the steps after it, including onRelease.
        try {
            mBinding.viewModel?.setControlsVisibility(false)
            // The PlayerControl view is hidden only when a ViewCallback has been set.
            mUiUpdateListener?.let { mVideoControllerStateListener?.setVisibility(View.GONE) }
            mBinding.viewModel?.scheduleProgressReveal()
            mUiUpdateListener?.onRelease()
        } catch (e: IllegalArgumentException) {
            Log.w("MediaController", "already removed")
        } catch (e: Exception) {
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val keyCode = event?.keyCode
        // True only for the first ACTION_DOWN of a press, so key repeats and ACTION_UP are
        // consumed without acting; a null event gives false here and a null keyCode, which matches
        // no branch.
        val uniqueDown = event?.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            || keyCode == KeyEvent.KEYCODE_SPACE
        ) {
            if (uniqueDown) {
                // Toggle keys do not touch the player here; the view model is asked to refresh and
                // to show the controls for 2500.
                mBinding.viewModel?.refreshAfterDelay(false)
                mBinding.viewModel?.show(2500, false)
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Compares with false instead of negating, so with no PlayerControl set the result is
            // null, nothing runs, and the key is still consumed.
            if (uniqueDown && (mVideoControllerStateListener?.isPlaying() == false)) {
                mVideoControllerStateListener?.play()
                mBinding.viewModel?.updatePlayButton(true, false)
                mBinding.viewModel?.show(2500, false)
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
            || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
        ) {
            if (uniqueDown && (mVideoControllerStateListener?.isPlaying() == true)) {
                mVideoControllerStateListener?.pause()
                mBinding.viewModel?.updatePlayButton(true, false)
                mBinding.viewModel?.show(2500, false)
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
            || keyCode == KeyEvent.KEYCODE_VOLUME_UP
            || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
            || keyCode == KeyEvent.KEYCODE_CAMERA
        ) {
            // Volume and camera keys go to the default dispatch so the system can handle them.
            return super.dispatchKeyEvent(event)
        } else if (keyCode == KeyEvent.KEYCODE_BACK
            || keyCode == KeyEvent.KEYCODE_MENU
        ) {
            if (uniqueDown) {
                // Back and menu hide the controls, and returning true stops this dispatch from
                // passing them on.
                mBinding.viewModel?.hideControls()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun bindViewModel(mViewModel: ControllerViewModel?, lifecycleOwner: LifecycleOwner) {
        mBinding.viewModel = mViewModel
        mBinding.viewModel?.playerControl = mVideoControllerStateListener
        mBinding.viewModel?.viewCallback = mUiUpdateListener
        // Both listeners are assigned before initializeUi runs, so they are already in place when
        // it executes.
        mBinding.viewModel?.initializeUi()

        mBinding.lifecycleOwner = lifecycleOwner
    }

    fun setRepeatMode(repeatMode: Int) {
        mBinding.viewModel?.updateAspectIcon(repeatMode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d("config_tag", "onConfigurationChanged: ")
        // Any orientation other than landscape hides the full control set, the same rule that
        // onGlobalLayout applies at first layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBinding.viewModel?.setAllControlsVisible(true)
        } else
            mBinding.viewModel?.setAllControlsVisible(false)

        super.onConfigurationChanged(newConfig)
    }


    override fun onFinishInflate() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated root as a child of this FrameLayout.
        mBinding = ControllerBinding.inflate(inflater, this, true)
        try {
            mBinding.thumbnail.setImageResource(R.drawable.thumbnail_placeholder)
        } catch (e: Exception) {
        }
        // Choose the control layout from the first measured orientation
        mBinding.gestureView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback, so the size check runs only once and later
                // changes come through onConfigurationChanged.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // A 1080 by 1920 layout counts as portrait and hides the controls; equal width and
                // height counts as landscape.
                if (measuredWidth < measuredHeight)
                    mBinding.viewModel?.setAllControlsVisible(false)
                else
                    mBinding.viewModel?.setAllControlsVisible(true)

            }
        })
        super.onFinishInflate()
    }

    fun setMediaPlayer(player: ExoPlayer?) {
        player?.addListener(object : Player.Listener {
            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // On playback end, notify the UI listener unless auto-play is enabled
                if (playbackState == 4) {
                    // The preference is read on IO with a default of true and applied on Main, so
                    // the ViewCallback receives onUiUpdate(0) only when AUTO_PLAY is stored as
                    // false.
                    CoroutineScope(Dispatchers.IO).launch {
                        autoPlay = Prefs.getBoolean(context, "AUTO_PLAY", true)
                        withContext(Dispatchers.Main) {
                            if (!autoPlay) {
                                mUiUpdateListener?.onUiUpdate(0)
                            }

                        }
                    }

                }
            }

            override fun onPlayerError(error: PlaybackException) {
            }


            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }
        })
        // A null player gets no listener, but it still replaces the view model's player with null
        // before the play button is synced.
        mBinding.viewModel?.exoPlayer = player
        mBinding.viewModel?.syncPlayButton()
    }

    fun setUiUpdateStateListener(mUiUpdateListener: ViewCallback?) {
        this.mUiUpdateListener = mUiUpdateListener
        // Updates both the field and the current view model, so it works whether it is called
        // before or after bindViewModel.
        mBinding.viewModel?.viewCallback = mUiUpdateListener
    }

    fun setVideoControllerStateListener(mVideoControllerStateListener: PlayerControl) {
        this.mVideoControllerStateListener = mVideoControllerStateListener
        mBinding.viewModel?.playerControl = mVideoControllerStateListener
    }

}
