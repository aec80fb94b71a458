/*
 * Hands videoList to CastQueueHolder.c, then loads the queue only when the array has items and a
 * remote client exists. Any exception is swallowed.
 */
package com.example.common_player.activity

import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.velvodor.fenster.cromecast.CastQueueHolder
import org.json.JSONObject

//region ── Cast / Chromecast ──

internal fun CommonPlayerMainActivity.loadCastQueue(mediaQueueItemArray: Array<MediaQueueItem>?, remoteMediaClient: RemoteMediaClient?) {
    try {
        CastQueueHolder.c(videoList)
        if (!mediaQueueItemArray.isNullOrEmpty()) {
            // Playback starts at item 0, position 0 ms, with empty custom data.
            remoteMediaClient?.queueLoad(mediaQueueItemArray, 0, 0, JSONObject())
        }
    } catch (_: Exception) {
    }
}
