/*
 * Runs as a started foreground service that shows a custom notification and watches the device's
 * external video and image collections so that recent-media home-screen widgets get refreshed.
 * onCreate first posts the notification through startForegroundNotification, then builds one
 * observer for videos and one for images on the calling thread's looper and registers both with
 * the content resolver. Each media change makes an observer send an explicit widget-update
 * broadcast to each of three widget provider classes whose check passes. onStartCommand handles
 * the notification's stop button by recording a timestamp and handing off to WidgetRefresher, and
 * onDestroy removes the notification and unregisters both observers.
 */
package com.simplemobiletools.filemanager.pro.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.example.alterel.AlteRelMainActivity;
import com.simplemobiletools.filemanager.pro.SplashScreen;

import shared.app.common.core.widget.WidgetRefresher;
import shared.app.common.core.DrawableIds;
import shared.app.common.core.ViewIds;
import shared.app.common.core.LayoutIds;

import java.util.Objects;

public class MediaTrackerService extends Service {
    /**
     * User-visible name of the notification channel, shown in the system's notification settings
     * on Android 8.0 and later.
     */
    public static final CharSequence notificationChannelName = "Media Tracker Notification";
    /**
     * Set in onCreate and reused in onDestroy, so the same context that registered the observers
     * also unregisters them.
     */
    public Context appContext;
    /**
     * Null until onCreate creates it; onDestroy checks for null before unregistering.
     */
    public VideoChangeObserver videoObserver;
    public ImageChangeObserver imageObserver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate a killed service and call this with a null intent,
        // so the action is read only when an intent is present.
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                // Matches the action set on stopIntent in startForegroundNotification, so this
                // branch runs when the notification's stop button is tapped.
                if (intent.getAction().equals("STOP_SERVICE")) {
                    SharedPreferences sp = getSharedPreferences("com.example.new_file_manager", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong("LAST_NOTIFICATION_CANCELLED_TIME", System.currentTimeMillis());
                    // commit writes synchronously, so the cancel time is stored before
                    // handleStopRequest runs and can be read by it.
                    editor.commit();
                    WidgetRefresher.handleStopRequest(getApplicationContext());
                }
            }
        }
        // Asks the system to restart the service after it is killed for memory; the restart passes
        // a null intent, which the check above ignores.
        return START_STICKY;
    }

    /**
     * Builds the RemoteViews layout, wires its four buttons to PendingIntents, and promotes the
     * service to the foreground with that notification.
     */
    public void startForegroundNotification() {
        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), LayoutIds.notificationLayout);
        Notification notification;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0; creating a channel whose id already
        // exists does not create a second one, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("file_manager_channel", notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Widget Notifications");
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            // Together with vibration and lights disabled, a null sound keeps the channel silent
            // despite default importance.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The channel id here must match the one created above, or the notification has no channel
        // on Android 8.0 and later.
        notification = new NotificationCompat.Builder(this, "file_manager_channel").setSmallIcon(DrawableIds.notificationIcon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContent(remoteViews)
                .setContentTitle("")
                .setContentText("")
                .setAutoCancel(false)
                .build();
        // Also using the layout as the expanded view keeps the notification looking the same
        // whether collapsed or expanded.
        notification.bigContentView = remoteViews;

        Intent widgetIntent = new Intent(this, WidgetActivity.class);
        widgetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent content1;
        // Apps targeting Android 12 must state whether a PendingIntent is mutable, so
        // FLAG_IMMUTABLE is added only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            content1 = PendingIntent.getActivity(this, 0, widgetIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            content1 = PendingIntent.getActivity(this, 0, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Every PendingIntent here uses request code 0, yet they stay distinct because their
        // target components differ; for example content1 targets WidgetActivity and content2
        // targets AlteRelMainActivity, so FLAG_UPDATE_CURRENT does not merge them.
        Intent clearBoostIntent = new Intent(this, AlteRelMainActivity.class);
        clearBoostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent content2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            content2 = PendingIntent.getActivity(this, 0, clearBoostIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            content2 = PendingIntent.getActivity(this, 0, clearBoostIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Targets this same service, so the tap arrives in onStartCommand with the STOP_SERVICE
        // action instead of opening a screen.
        Intent stopIntent = new Intent(this, MediaTrackerService.class);
        stopIntent.setAction("STOP_SERVICE");
        PendingIntent content3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            content3 = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            content3 = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent activityIntent = new Intent(this, SplashScreen.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent content4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            content4 = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            content4 = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Each view id in the layout gets its own PendingIntent, so the four buttons act
        // independently.
        remoteViews.setOnClickPendingIntent(ViewIds.widgetButton, content1);
        remoteViews.setOnClickPendingIntent(ViewIds.cleanButton, content2);
        remoteViews.setOnClickPendingIntent(ViewIds.stopButton, content3);
        remoteViews.setOnClickPendingIntent(ViewIds.openAppButton, content4);
        try {
            // Notification id 100 must be nonzero for startForeground; the same notification is
            // removed in onDestroy by stopForeground.
            startForeground(100, notification);
        }
        catch (Exception | Error e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before registration so onDestroy can unregister through the same context.
        appContext = getApplicationContext();
        startForegroundNotification();
        Context applicationContext = getApplicationContext();
        // In onCreate this is the service's main thread looper, so both observers' onChange
        // callbacks run on the main thread.
        final Looper looper = Looper.myLooper();
        Objects.requireNonNull(looper);
        final Handler videoHandler = new Handler(looper);
        videoObserver = new VideoChangeObserver(applicationContext, videoHandler);

        Context imageApplicationContext = getApplicationContext();
        final Looper imageLooper = Looper.myLooper();
        Objects.requireNonNull(imageLooper);
        final Handler imageHandler = new Handler(imageLooper);
        imageObserver = new ImageChangeObserver(imageApplicationContext, imageHandler);

        // Passing true for descendants means a change to a single item's URI under the collection
        // also triggers the observer.
        appContext.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver); //for videos
        appContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver); //for images

    }

    /**
     * Reacts to any change in the external video collection by asking the widget providers to
     * redraw.
     */
    public class VideoChangeObserver extends ContentObserver {

        public VideoChangeObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        /**
         * The same steps run for each of the three provider classes: if the check passes, it
         * collects that provider's widget ids and broadcasts ACTION_APPWIDGET_UPDATE with those
         * ids, the same action the framework uses for periodic widget updates.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (RecentMediaAppWidgetProvider.hasActiveWidgets(getApplicationContext(), RecentMediaAppWidgetProvider.class)) {
                Intent updateWidgetIntent = new Intent(getApplicationContext(), RecentMediaAppWidgetProvider.class);
                updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                // The ids come from the provider's component, so every placed instance of that
                // widget size is included in one broadcast.
                int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), RecentMediaAppWidgetProvider.class));
                updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(updateWidgetIntent);
            }
            // The static check is called on RecentMediaAppWidgetProvider but is given
            // MediumRecentMediaAppWidgetProvider as the class to test.
            if (RecentMediaAppWidgetProvider.hasActiveWidgets(getApplicationContext(), MediumRecentMediaAppWidgetProvider.class)) {
                Intent updateWidgetIntent = new Intent(getApplicationContext(), MediumRecentMediaAppWidgetProvider.class);
                updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), MediumRecentMediaAppWidgetProvider.class));
                updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(updateWidgetIntent);
            }
            if (RecentMediaAppWidgetProvider.hasActiveWidgets(getApplicationContext(), BigRecentMediaAppWidgetProvider.class)) {
                Intent updateWidgetIntent = new Intent(getApplicationContext(), BigRecentMediaAppWidgetProvider.class);
                updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), BigRecentMediaAppWidgetProvider.class));
                updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(updateWidgetIntent);
            }
        }
    }

    /**
     * Mirrors VideoChangeObserver, but is registered on the external image collection.
     */
    public class ImageChangeObserver extends ContentObserver {

        public ImageChangeObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        /**
         * Runs the same three provider checks and update broadcasts as the video observer, so a
         * new image refreshes the same widgets as a new video.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (RecentMediaAppWidgetProvider.hasActiveWidgets(getApplicationContext(), RecentMediaAppWidgetProvider.class)) {
                Intent updateWidgetIntent = new Intent(getApplicationContext(), RecentMediaAppWidgetProvider.class);
                updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), RecentMediaAppWidgetProvider.class));
                updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(updateWidgetIntent);
            }
            if (RecentMediaAppWidgetProvider.hasActiveWidgets(getApplicationContext(), MediumRecentMediaAppWidgetProvider.class)) {
                Intent updateWidgetIntent = new Intent(getApplicationContext(), MediumRecentMediaAppWidgetProvider.class);
                updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), MediumRecentMediaAppWidgetProvider.class));
                updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(updateWidgetIntent);
            }
            if (RecentMediaAppWidgetProvider.hasActiveWidgets(getApplicationContext(), BigRecentMediaAppWidgetProvider.class)) {
                Intent updateWidgetIntent = new Intent(getApplicationContext(), BigRecentMediaAppWidgetProvider.class);
                updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), BigRecentMediaAppWidgetProvider.class));
                updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(updateWidgetIntent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passing true removes the foreground notification as well as leaving the foreground
        // state.
        stopForeground(true);
        // The observers may be null if onCreate did not reach their creation, so each is
        // unregistered only when present.
        if (videoObserver != null)
            appContext.getContentResolver().unregisterContentObserver(videoObserver);
        if (imageObserver != null)
            appContext.getContentResolver().unregisterContentObserver(imageObserver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }
}
