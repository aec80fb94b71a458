/*
 * Runs subtitle searches and downloads off the main thread and reports each result to the
 * ResultReceiver carried in the intent. startSearch and startDownload pack the action, arguments
 * and receiver into an intent. onHandleIntent takes intents one at a time on the IntentService
 * worker thread and calls the OpenSubtitles service. A download answers with code 1 and a
 * "SUBTITLE_URI" entry, and a search with code 2 and a "SUBTITLE_LIST" entry;
 * SubtitleResultReceiver dispatches on those codes. If an exception is thrown, the same code is
 * sent with no URI or an empty list, so a failed request still gets a reply.
 */
package com.velvodor.fenster.subtitle;

import com.masterwok.opensubtitlesandroid.services.OpenSubtitlesService;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;
import com.ixrovel.themelibrary.AppPreferences;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SubtitleIntentService extends IntentService {

    private static final String ACTION_SEARCH_SUBTITLE = "com.velvodor.fenster.subtitle.action.ACTION_SEARCH_SUBTITLE";
    private static final String ACTION_DOWNLOAD_SUBTITLE = "com.velvodor.fenster.subtitle.action.ACTION_DOWNLOAD_SUBTITLE";
    /**
     * Extra keys. The ResultReceiver travels as a Parcelable under CALLBACK and is read back with
     * getParcelableExtra.
     */
    private static final String CALLBACK = "CALLBACK";
    private static final String SEARCH_SUBTTITLE_URL = "SEARCH_SUBTTITLE_URL";
    private static final String DESTINATION_DIRECTORY_URI = "DESTINATION_DIRECTORY_URI";
    private static final String SUBTITLE_ITEM = "SUBTITLE_ITEM";

    public SubtitleIntentService() {
        super("SubtitleIntentService");
    }

    public static void startDownload(Context context,String destinationDirectoryUri, ResultReceiver callback, OpenSubtitleItem subtitleItem) {
        Intent intent = new Intent(context, SubtitleIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_SUBTITLE);
        intent.putExtra(CALLBACK, callback);
        intent.putExtra(DESTINATION_DIRECTORY_URI, destinationDirectoryUri);
        intent.putExtra(SUBTITLE_ITEM, subtitleItem);
        context.startService(intent);
    }

    public static void startSearch(Context context, String urlString, ResultReceiver callback) {
        Intent intent = new Intent(context, SubtitleIntentService.class);
        intent.setAction(ACTION_SEARCH_SUBTITLE);
        intent.putExtra(SEARCH_SUBTTITLE_URL, urlString);
        intent.putExtra(CALLBACK, callback);
        context.startService(intent);
    }

    /**
     * Throws IOException on failure, which onHandleIntent catches to try the fallback directory.
     */
    public final Uri downloadSubtitle(String destinationDirectoryUri, OpenSubtitleItem subtitle) throws IOException {
        return OpenSubtitlesService.download(this, destinationDirectoryUri, subtitle);
    }

    public final ArrayList searchSubtitles(String urlString) {
        return OpenSubtitlesService.search(urlString);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The framework may hand IntentService a null intent, which is ignored here.
        if (intent != null) {
            final String action = intent.getAction();
            try {
                if (ACTION_DOWNLOAD_SUBTITLE.equals(action)) {

                    String path = intent.getStringExtra(DESTINATION_DIRECTORY_URI);
                    OpenSubtitleItem subtitle = intent.getParcelableExtra(SUBTITLE_ITEM);

                    // Check new path enabled

                    Uri result;

                    // Once this flag is set, downloads skip the caller's directory and go straight
                    // to the app's subtitle storage directory.
                    if(AppPreferences.getBooleanWithDefault(getApplicationContext(),"IS_SUBTITLE_NEW_PATH_ENABLE",false)){
                        result = downloadSubtitle(StorageUtils.getSubtitleStorageDir(getApplicationContext()), subtitle);
                    } else {
                        try{
                            result = downloadSubtitle(path, subtitle);
                        } catch (Exception ex){
                            // The first failure to write to the caller's directory is remembered,
                            // so later downloads go straight to the app's subtitle storage
                            // directory. If this retry also throws, the outer catch takes it and
                            // sends a null result.
                            AppPreferences.putBoolean(getApplicationContext(),"IS_SUBTITLE_NEW_PATH_ENABLE",true);
                            result = downloadSubtitle(StorageUtils.getSubtitleStorageDir(getApplicationContext()), subtitle);
                        }
                    }

                    // Read only after the download succeeds, so a throw above skips this send and
                    // the catch sends the failure reply instead.
                    ResultReceiver callback = intent.getParcelableExtra(CALLBACK);
                    Bundle resultData = new Bundle();
                    resultData.putParcelable("SUBTITLE_URI", result);
                    callback.send(1, resultData);
                } else if (ACTION_SEARCH_SUBTITLE.equals(action)) {
                    String urlSring = intent.getStringExtra(SEARCH_SUBTTITLE_URL);
                    ArrayList results = searchSubtitles(urlSring);
                    ResultReceiver callback = intent.getParcelableExtra(CALLBACK);
                    Bundle resultData = new Bundle();
                    resultData.putParcelableArrayList("SUBTITLE_LIST", results);
                    callback.send(2, resultData);
                }
            }catch (Exception e){
                e.printStackTrace();
                // Read again because the receiver from the try block is out of scope here.
                ResultReceiver callback = intent.getParcelableExtra(CALLBACK);
                Bundle resultData = new Bundle();
                if (ACTION_DOWNLOAD_SUBTITLE.equals(action)) {
                    // No SUBTITLE_URI is put, so the receiver passes a null URI on.
                    callback.send(1, resultData);
                } else if (ACTION_SEARCH_SUBTITLE.equals(action)) {
                    // An empty list rather than none, so showSubtitleList sees size 0 and shows
                    // its no-results toast.
                    resultData.putParcelableArrayList("SUBTITLE_LIST", new ArrayList<OpenSubtitleItem>());
                    callback.send(2, resultData);
                }
            }
        }
    }

}
