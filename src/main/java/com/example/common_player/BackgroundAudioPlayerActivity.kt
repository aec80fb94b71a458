package com.example.common_player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.velvodor.fenster.model.VideoFileInfo
import player.AudioPlaylistHolder
import playback.BackgroundPlayListener

class BackgroundAudioPlayerActivity : AppCompatActivity(), BackgroundPlayListener {

    private var service: CommonBackgroundPlayService? = null
    private lateinit var titleView: TextView
    private lateinit var playButton: ImageButton

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as? CommonBackgroundPlayService.LocalBinder)?.service
            service?.setListener(this@BackgroundAudioPlayerActivity)
            updateVideoTuple()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 18f
        }
        playButton = ImageButton(this).apply {
            setImageResource(android.R.drawable.ic_media_pause)
            setOnClickListener { togglePlayback() }
        }
        val previous = ImageButton(this).apply {
            setImageResource(android.R.drawable.ic_media_previous)
            setOnClickListener { service?.playPrevious() }
        }
        val next = ImageButton(this).apply {
            setImageResource(android.R.drawable.ic_media_next)
            setOnClickListener { service?.playNext() }
        }
        val controls = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(previous)
            addView(playButton)
            addView(next)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleView)
            addView(controls)
        })

        val paths = AudioPlaylistHolder.getPlaylist()
        if (paths.isNotEmpty()) {
            val start = Intent(this, CommonBackgroundPlayService::class.java)
                .putStringArrayListExtra(CommonBackgroundPlayService.EXTRA_PATHS, paths)
                .putExtra(CommonBackgroundPlayService.EXTRA_INDEX, AudioPlaylistHolder.index)
            startService(start)
            AudioPlaylistHolder.clear()
        }
        bindService(Intent(this, CommonBackgroundPlayService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private fun togglePlayback() {
        val s = service ?: return
        if (s.isPlaying()) s.pausePlayback() else s.resumePlayback()
    }

    override fun onPlayVideo() {
        playButton.setImageResource(android.R.drawable.ic_media_pause)
    }

    override fun onPauseVideo() {
        playButton.setImageResource(android.R.drawable.ic_media_play)
    }

    override fun onVideoChanged(videoItem: VideoFileInfo?, isLastVideo: Boolean) {
        titleView.text = videoItem?.file_name ?: ""
    }

    override fun onDestroyBackgroundService() {
        finish()
    }

    override fun updateVideoTuple() {
        val s = service ?: return
        titleView.text = s.getCurrentVideo()?.file_name ?: ""
        if (s.isPlaying()) onPlayVideo() else onPauseVideo()
    }

    override fun onDestroy() {
        service?.setListener(null)
        runCatching { unbindService(connection) }
        super.onDestroy()
    }
}
