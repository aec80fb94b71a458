/*
 * Prepares background audio playback. setFileList stores the playlist in AudioPlaylistHolder, and
 * createIntent builds the BackgroundAudioPlayerActivity intent carrying the fromPrivate flag under
 * EXTRA_FROM_PRIVATE.
 */
package player

import android.content.Context
import android.content.Intent
import com.example.common_player.BackgroundAudioPlayerActivity
import com.example.common_player.backgroundservice.CommonBackgroundPlayService

object FileOpener {

    fun setFileList(paths: List<String>, position: Int) {
        AudioPlaylistHolder.setIndex(paths, position)
    }

    fun createIntent(context: Context, fromPrivate: Boolean): Intent =
        Intent(context, BackgroundAudioPlayerActivity::class.java)
            .putExtra(CommonBackgroundPlayService.EXTRA_FROM_PRIVATE, fromPrivate)
}
