/*
 * A typed binding for the audio player panel. It inflates cloud_audio_player and holds the title,
 * close button, progress bar, seek bar, the current and total time texts, and a FrameLayout
 * play/pause control plus its image. inflate adds the root to the parent itself only when asked,
 * then delegates to bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class CloudAudioPlayerBinding private constructor(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val btnClose: ImageButton,
    val progressBar: ProgressBar,
    val seekBar: SeekBar,
    val tvCurrent: TextView,
    val tvTotal: TextView,
    val btnPlayPause: FrameLayout,
    val ivPlayPause: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CloudAudioPlayerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CloudAudioPlayerBinding {
            // Inflated unattached, so bind always receives the panel's own LinearLayout rather
            // than the parent.
            val root = inflater.inflate(R.layout.cloud_audio_player, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CloudAudioPlayerBinding = CloudAudioPlayerBinding(
            root as LinearLayout,
            root.findViewById(R.id.tv_title),
            root.findViewById(R.id.btn_close),
            root.findViewById(R.id.progress_bar),
            root.findViewById(R.id.seek_bar),
            root.findViewById(R.id.tv_current),
            root.findViewById(R.id.tv_total),
            root.findViewById(R.id.btn_play_pause),
            root.findViewById(R.id.iv_play_pause),
        )
    }
}
