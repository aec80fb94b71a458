/*
 * onUpdate builds the RemoteViews, sets the tap target, may start the media tracking service, and
 * starts a fetch that reports back to onDataFetched. onDataFetched sets the play overlays at once.
 * It then loads thumbnails on one shared background thread and applies them from the main thread.
 * Fields carry state from onReceive and onUpdate into that callback, which does nothing until
 * onUpdate has set views and the manager.
 */
package com.simplemobiletools.filemanager.pro.notification;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.simplemobiletools.commons.FileItem;
import com.simplemobiletools.filemanager.pro.AppResources;
import com.simplemobiletools.filemanager.pro.RecentAddedFilesNotificationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import transform.CenterCropTransform;
import transform.RoundedCornersTransform;

/**
 * Small recent-media widget: the newest photos and videos in three slots, a play overlay on the
 * videos, and a tap that opens the recently added files screen. The medium size extends it with
 * more slots. The static checks tell whether any widget of a provider class is placed.
 */
public class RecentMediaAppWidgetProvider extends AppWidgetProvider implements FetchRecentVideoOrPhoto.OnRecentDataFetched {
    /**
     * Static and single-threaded, so thumbnail batches from every instance and every update run
     * one after another in the order they were queued.
     */
    private static final ExecutorService THUMBNAIL_LOADER = Executors.newSingleThreadExecutor();

    int[] appWidgetIds = new int[0];
    AppWidgetManager appWidgetManager;
    RemoteViews views;
    Context context;
    /**
     * Read from the CREATE_SERVICE extra in onReceive; it stays true when the extra is missing or
     * the intent is null.
     */
    Boolean createService = true;

    public static boolean hasInstances(Context context, Class<?> providerClass) {
        return hasActiveWidgets(context, providerClass);
    }

    /**
     * True only when the manager lists at least one placed widget id for the given provider class;
     * a null context, manager or id array gives false.
     */
    public static boolean hasActiveWidgets(Context context, Class<?> providerClass) {
        if (context == null) return false;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return false;
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, providerClass));
        return ids != null && ids.length > 0;
    }

    /**
     * Subclass hooks: index i of imageIds, videoOverlayIds and emptySlotDrawables describes slot
     * i, and the loops read the other two arrays at every imageIds position.
     */
    protected int layoutId() {
        return AppResources.layout.widget_one_layout;
    }

    protected int[] imageIds() {
        return new int[]{AppResources.id.image1, AppResources.id.image2, AppResources.id.image3};
    }

    protected int[] videoOverlayIds() {
        return new int[]{AppResources.id.placeholder, AppResources.id.placeholder1, AppResources.id.placeholder2};
    }

    protected int[] emptySlotDrawables() {
        return new int[]{AppResources.drawable.image_placeholder1, AppResources.drawable.image_placeholder2, AppResources.drawable.image_placeholder3};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The flag is set before super.onReceive, which dispatches update broadcasts to onUpdate,
        // so onUpdate sees this intent's value.
        if (intent != null) {
            createService = intent.getBooleanExtra("CREATE_SERVICE", true);
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        this.context = context;
        views = new RemoteViews(context.getPackageName(), layoutId());

        if (createService) {
            TypeAliasKt.startMediaTrackService(context);
        }

        Intent intentClick = new Intent(context, RecentAddedFilesNotificationActivity.class);
        intentClick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentClick.putExtra("COMING_FROM", "COMING_FROM_WIDGET");
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent whose extras are
        // refreshed on each update; FLAG_IMMUTABLE supplies the mutability flag that newer Android
        // versions require.
        PendingIntent openRecent = PendingIntent.getActivity(context, 0, intentClick,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(AppResources.id.container, openRecent);

        new FetchRecentVideoOrPhoto(context, this).execute();
        // This update pushes the layout and tap target; the thumbnails arrive in a later update
        // that onDataFetched posts to the main thread.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onDataFetched(ArrayList<FileItem> list) {
        // Returns when this instance has not been through onUpdate yet.
        if (views == null || appWidgetManager == null) return;
        final int[] images = imageIds();
        final int[] overlays = videoOverlayIds();
        final int[] emptyDrawables = emptySlotDrawables();
        // With no items, every slot shows its empty drawable and no play overlay.
        if (list == null || list.isEmpty()) {
            for (int i = 0; i < images.length; i++) {
                views.setImageViewResource(images[i], emptyDrawables[i]);
                views.setViewVisibility(overlays[i], View.GONE);
            }
            appWidgetManager.updateAppWidget(appWidgetIds, views);
            return;
        }
        // For example, five items and three slots give count 3; one item gives count 1, and the
        // loop below hides overlays 1 and 2.
        final int count = Math.min(list.size(), images.length);
        final ArrayList<String> uris = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            FileItem item = list.get(i);
            views.setViewVisibility(overlays[i], item.isVideo() ? View.VISIBLE : View.GONE);
            uris.add(Uri.fromFile(new File(item.getPath())).toString());
        }
        for (int i = count; i < overlays.length; i++) {
            views.setViewVisibility(overlays[i], View.GONE);
        }
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The task reads views, appWidgetManager and appWidgetIds from the fields when it runs,
        // not when it is queued.
        THUMBNAIL_LOADER.execute(() -> {
            final ArrayList<Bitmap> bitmaps = new ArrayList<>(count);
            for (String uri : uris) {
                try {
                    // submit().get() blocks this background thread until a 480 by 480
                    // centre-cropped bitmap with rounded corners is ready.
                    bitmaps.add(Glide.with(appContext).asBitmap()
                            .load(uri)
                            .transform(new CenterCropTransform(), new RoundedCornersTransform(50))
                            .submit(480, 480)
                            .get());
                } catch (Exception e) {
                    // A null keeps the bitmaps index-aligned with the slots, so bitmap i still
                    // belongs to slot i.
                    bitmaps.add(null);
                }
            }
            mainHandler.post(() -> {
                try {
                    for (int i = 0; i < images.length; i++) {
                        // A slot past the end of the list, or one whose load failed, falls back to
                        // its empty drawable and loses its overlay, so a failed video shows no
                        // play icon.
                        if (i < bitmaps.size() && bitmaps.get(i) != null) {
                            views.setImageViewBitmap(images[i], bitmaps.get(i));
                        } else {
                            views.setImageViewResource(images[i], emptyDrawables[i]);
                            views.setViewVisibility(overlays[i], View.GONE);
                        }
                    }
                    appWidgetManager.updateAppWidget(appWidgetIds, views);
                } catch (Exception ignored) {
                }
            });
        });
    }
}
