/*
 * Drives the subtitle flow for one video, from search to downloaded file. showSearchDialog opens
 * the query dialog, and its submit calls startSearch, which shows a loading dialog and starts
 * SubtitleIntentService with a SubtitleResultReceiver wrapping this object. Search results arrive
 * in onSubtitlesReceived, which closes the loading dialog and opens the result list. Picking an
 * entry calls subtitleChosen, which starts a download, and the file's path reaches pathCallback
 * through onUriReceived.
 */
package com.velvodor.fenster.subtitle;

import colorpicker.SearchCallback;
import colorpicker.SubtitleCallback;
import app.helpers.AppHelper;
import com.masterwok.opensubtitlesandroid.OpenSubtitlesUrlBuilder;
import utils.ToastUtils;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;
import com.ixrovel.themelibrary.R;

import java.util.ArrayList;

public class SubtitleController implements SubtitleCallback, SearchCallback, SubtitleListFragment.OnSubtitleChosenListener {
    public final AppCompatActivity activity;
    public final String videoPath;
    public PathCallback pathCallback;
    public dialogs.LoadingDialog progressDialog;
    public SubtitleController(AppCompatActivity activity, String videoPath, PathCallback pathCallback){
        this.activity = activity;
        this.videoPath = videoPath;
        this.pathCallback = pathCallback;
    }
    @Override
    public void onUriReceived(Uri uri) {
        // A failed download sends a bundle with no URI, so it arrives here as null and the
        // callback is skipped.
        if(uri != null)
            pathCallback.onPathChosen(uri.getPath());
    }

    @Override
    public void onSubtitlesReceived(ArrayList subtitles) {
        // Results can arrive after the activity has gone, and returning early keeps the dialogs
        // from being touched then.
        if(!AppHelper.isActivityAlive(activity))
            return;
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        SubtitleDialogs.showSubtitleList(activity.getSupportFragmentManager(), subtitles, this.activity, this);
    }

    public interface PathCallback {
        void onPathChosen(String path);
    }

    @Override
    public void startSearch(String queryString, String language) {
        if (!TextUtils.isEmpty(queryString)) {
            // Each search replaces the field with a new loading dialog, so onSubtitlesReceived
            // dismisses the latest one.
            progressDialog = new dialogs.LoadingDialog(this.activity);
            progressDialog.setMessage("Searching Subtitles");
            progressDialog.show();
            String urlString = new OpenSubtitlesUrlBuilder()
                    .query(queryString.trim())
                    .subLanguageId(language)
                    .build();
            // new Handler() binds to the calling thread's looper, so the result is delivered on
            // the thread that started the search.
            SubtitleIntentService.startSearch(this.activity, urlString, new SubtitleResultReceiver(this, new Handler()));
        } else {
            ToastUtils.showToast(activity, R.string.h0);
        }
    }

    @Override
    public void subtitleChosen(OpenSubtitleItem subtitle) {
        // videoPath is passed as the destination, but the service writes to app storage instead
        // once its new-path flag is set.
        SubtitleIntentService.startDownload(this.activity, this.videoPath, new SubtitleResultReceiver(this, new Handler()), subtitle);
    }

    public void showSearchDialog(String videoPath) {
        SubtitleDialogs.showSearchDialog(activity, this, videoPath);
    }

}
