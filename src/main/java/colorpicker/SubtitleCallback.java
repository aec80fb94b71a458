package colorpicker;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Receives what SubtitleIntentService sends back: a downloaded subtitle's URI, or a search's results.
 */
public interface SubtitleCallback {
    void onUriReceived(Uri uri);

    void onSubtitlesReceived(ArrayList subtitles);
}
