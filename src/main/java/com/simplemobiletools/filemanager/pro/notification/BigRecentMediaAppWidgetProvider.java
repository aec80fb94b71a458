/*
 * Drives an app widget that shows up to three recent photos or videos from FetchRecentVideoOrPhoto
 * and opens the recent files screen when tapped. onReceive records the context and the
 * CREATE_SERVICE flag before the base class dispatches to onUpdate. onUpdate builds the
 * RemoteViews, optionally starts the media tracking service, wires the click intent and starts the
 * fetch with this object as its callback. onDataFetched then sets the video overlays, loads
 * thumbnails on a background pool and pushes the finished views. The fields carry the widget ids,
 * manager, views and context between these calls, so onUpdate must run before onDataFetched.
 */
package com.simplemobiletools.filemanager.pro.notification;

import transform.CenterCropTransform;
import transform.RoundedCornersTransform;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.simplemobiletools.commons.FileItem;
import com.simplemobiletools.filemanager.pro.AppResources;
import com.simplemobiletools.filemanager.pro.RecentAddedFilesNotificationActivity;

import java.io.File;
import java.util.ArrayList;

public class BigRecentMediaAppWidgetProvider extends AppWidgetProvider implements FetchRecentVideoOrPhoto.OnRecentDataFetched {
    /**
     * Replaced by the ids passed to onUpdate; every later updateAppWidget call in this object uses
     * these same ids.
     */
    int[] appWidgetIds = new int[10];
    AppWidgetManager appWidgetManager;
    RemoteViews views;
    Context context;
    /**
     * Decides whether onUpdate starts the media tracking service; it stays true unless a received
     * intent carries CREATE_SERVICE set to false.
     */
    Boolean createService = true;

    @Override
    public void onDataFetched(final ArrayList<FileItem> list) {
        if ((list != null) && (list.size() > 0)) {
            // At most three items are shown, one per image slot, so a list of five gives itrCount
            // 3 and a list of two gives 2.
            int itrCount = list.size() > 3 ? 3 :
                    list.size();

            for (int i = 0; i < itrCount; i++) {
                FileItem recentItem = list.get(i);
                String url = recentItem.isVideo() ? "video" : "image";
                // Slot i's overlay (placeholder, placeholder1, placeholder2) is shown for a video
                // and hidden for an image; slots beyond itrCount keep the visibility the layout
                // gave them.
                if (i == 0) {
                    if (url.equals("video")) {
                        views.setViewVisibility(AppResources.id.placeholder, View.VISIBLE);
                    } else {
                        views.setViewVisibility(AppResources.id.placeholder, View.GONE);
                    }
                }
                if (i == 1) {
                    if (url.equals("video")) {
                        views.setViewVisibility(AppResources.id.placeholder1, View.VISIBLE);
                    } else {
                        views.setViewVisibility(AppResources.id.placeholder1, View.GONE);
                    }
                }
                if (i == 2) {
                    if (url.equals("video")) {
                        views.setViewVisibility(AppResources.id.placeholder2, View.VISIBLE);
                    } else {
                        views.setViewVisibility(AppResources.id.placeholder2, View.GONE);
                    }
                }
            }
            // Thumbnail loading runs on the thread pool because Glide's submit().get() blocks
            // until the bitmap is ready; onPostExecute then writes the results into the shared
            // views on the main thread.
            new AsyncTask<Void, Void, ArrayList<Bitmap>>() {
                @Override
                public ArrayList<Bitmap> doInBackground(Void... params) {
                    final ArrayList<Bitmap> mBitmapList = new ArrayList<>();
                    try {

                        // An exception from any load ends the loop and keeps only the bitmaps
                        // loaded before it, so the list can be shorter than itrCount; a failure on
                        // the second of three items yields one bitmap.
                        for (int i = 0; i < itrCount; i++) {
                            String recentItem = Uri.fromFile(new File(list.get(i).getPath())).toString();
                            if (recentItem != null) {
                                // Each file is loaded by its file URI, center-cropped and given
                                // corners of radius 50, at a 480 by 480 target size.
                                Bitmap bitmap = Glide.with(context).asBitmap()
                                        .load(recentItem)
                                        .transform(new CenterCropTransform(), new RoundedCornersTransform(50))
                                        .submit(480, 480)
                                        .get();
                                mBitmapList.add(bitmap);
                            }

                        }
                    } catch (Exception e) {
                    }
                    return mBitmapList;
                }

                @Override
                public void onPostExecute(final ArrayList<Bitmap> mBitmapList) {
                    try {
                        // Slots without a bitmap get their fixed placeholder drawables: with two
                        // bitmaps, image1 and image2 show them and image3 shows
                        // image_placeholder3. An empty list changes no image but still pushes the
                        // overlay changes below.
                        if (mBitmapList.size() > 0) {
                            if (mBitmapList.size() == 1) {
                                views.setImageViewBitmap(AppResources.id.image1, mBitmapList.get(0));
                                views.setImageViewResource(AppResources.id.image2, AppResources.drawable.image_placeholder2);
                                views.setImageViewResource(AppResources.id.image3, AppResources.drawable.image_placeholder3);
                            }

                            if (mBitmapList.size() == 2) {
                                views.setImageViewBitmap(AppResources.id.image1, mBitmapList.get(0));
                                views.setImageViewBitmap(AppResources.id.image2, mBitmapList.get(1));
                                views.setImageViewResource(AppResources.id.image3, AppResources.drawable.image_placeholder3);
                            }
                            if (mBitmapList.size() == 3) {
                                views.setImageViewBitmap(AppResources.id.image1, mBitmapList.get(0));
                                views.setImageViewBitmap(AppResources.id.image2, mBitmapList.get(1));
                                views.setImageViewBitmap(AppResources.id.image3, mBitmapList.get(2));
                            }
                        }
                        appWidgetManager.updateAppWidget(appWidgetIds, views);
                    } catch (Exception e) {

                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // A null or empty list resets all three slots to their placeholder drawables and
            // updates the widget at once, with no background work.
            views.setImageViewResource(AppResources.id.image1, AppResources.drawable.image_placeholder1);
            views.setImageViewResource(AppResources.id.image2, AppResources.drawable.image_placeholder2);
            views.setImageViewResource(AppResources.id.image3, AppResources.drawable.image_placeholder3);
            appWidgetManager.updateAppWidget(appWidgetIds, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent != null) {
            // A missing extra defaults to true, so only an explicit false stops onUpdate from
            // starting the service.
            createService = intent.getBooleanExtra("CREATE_SERVICE", true);
        }
        // The base class reads the action and, for widget updates, calls onUpdate, which is why
        // the context and the flag are stored first.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        this.context = context;
        // Get the layout for the App Widget
        views = new RemoteViews(context.getPackageName(), AppResources.layout.big_widget_rectangle_layout);

        if (createService) {
            TypeAliasKt.startMediaTrackService(context);
        }

        final Intent intentClick = new Intent(context, RecentAddedFilesNotificationActivity.class);
        // NEW_TASK is needed to start an activity from a context outside any task, and CLEAR_TOP
        // reuses an existing recent files screen by removing the activities above it.
        intentClick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentClick.putExtra("COMING_FROM", "COMING_FROM_WIDGET");

        // Pending intent that opens the recent files screen
        PendingIntent pendingIntentListener = null;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; request code 0 with FLAG_UPDATE_CURRENT makes every update reuse one
        // PendingIntent with refreshed extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentListener = PendingIntent.getActivity(context, 0, intentClick, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentListener = PendingIntent.getActivity(context, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        views.setOnClickPendingIntent(AppResources.id.container, pendingIntentListener);

        // The update just below pushes the layout and click target without thumbnails; images are
        // set once the fetch reports back through onDataFetched.
        FetchRecentVideoOrPhoto fetchRecent = new FetchRecentVideoOrPhoto(context, this);
        fetchRecent.execute();
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }


}
