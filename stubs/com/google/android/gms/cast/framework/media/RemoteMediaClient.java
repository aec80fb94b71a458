// Stand-in for Google Cast (play-services-cast-framework, not available here): no cast device, no session ever starts.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;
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

    private RemoteMediaClient() {}

    public void registerCallback(Callback callback) {}

    public void unregisterCallback(Callback callback) {}

    public MediaQueueItem getCurrentItem() {
        return null;
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {}
}
