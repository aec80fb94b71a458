// Stand-in for Google Cast (play-services-cast-framework, not available here): the client of a stand-in session; the stand-in device takes a loaded queue at once.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class RemoteMediaClient {
    public abstract static class Callback {
        public void onStatusUpdated() {}

        public void onMetadataUpdated() {}

        public void onQueueStatusUpdated() {}

        public void onPreloadStatusUpdated() {}

        public void onSendingRemoteMediaRequest() {}

        public void onAdBreakStatusUpdated() {}

        public void onMediaError(MediaError error) {}
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private MediaQueueItem[] queue = new MediaQueueItem[0];
    private int current = -1;

    private RemoteMediaClient() {}

    /** The client of a stand-in session (CastSession). */
    public static RemoteMediaClient standIn() {
        return new RemoteMediaClient();
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public MediaQueueItem getCurrentItem() {
        return current >= 0 && current < queue.length ? queue[current] : null;
    }

    /** The stand-in device takes the queue at once and reports its status. */
    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        queue = items.clone();
        current = startIndex;
        for (Callback c : new ArrayList<>(callbacks)) c.onStatusUpdated();
    }
}
