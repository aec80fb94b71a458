// Stand-in for Google Cast (play-services-cast-framework, not available here): no cast device is found; the stand-in device of SessionManager starts a session as picking a device would.
package com.google.android.gms.cast.framework.media;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

public class UIMediaController {
    private final Activity activity;

    public UIMediaController(Activity activity) {
        this.activity = activity;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        return session == null ? null : session.getRemoteMediaClient();
    }

    /**
     * This and the other bind methods and dispose do nothing here; in the library each bound view
     * follows and controls the current session's playback.
     */
    public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable, Drawable pauseDrawable, Drawable stopDrawable, View loadingIndicator, boolean hideViewWhenLoading) {}

    public void bindViewToForward(View view, long skipStepMs) {}

    public void bindViewToRewind(View view, long skipStepMs) {}

    public void bindSeekBar(SeekBar seekBar) {}

    public void bindTextViewToStreamDuration(TextView view) {}

    public void bindTextViewToStreamPosition(TextView view, boolean updateWhileSeeking) {}

    public void bindImageViewToMuteToggle(ImageView view) {}

    public void bindTextViewToMetadataOfCurrentItem(TextView view, String key) {}

    public void dispose() {}
}
