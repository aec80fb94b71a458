/*
 * Posts a high-priority notification for recently added files using a custom RemoteViews layout,
 * and cancels notifications by id. The posting method creates the channel, builds the notification
 * and posts it at once. It then loads up to two thumbnails with Glide from the first two file
 * paths, asynchronously. Each successful load puts a bitmap into the shared RemoteViews and posts
 * again under the same random id, so the notification already on screen is updated in place
 * instead of a new one appearing.
 */
package com.simplemobiletools.filemanager.pro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.simplemobiletools.commons.FileItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * WorkerUtils contains helper methods for posting file manager notifications.
 */
public final class WorkerUtils {

    private static final String TAG = "WorkerUtils";

    public static final int JOB_ID = 100020;
    /**
     * The value is in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final int REPEAT_INTERVAL = 24 * 60 * 60 * 1000;
    // To run after every 24 hours

    public static final String VERBOSE_NOTIFICATION_CHANNEL_NAME = "File Manager Channel";
    public static final String VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION = "Notification for recently added files";
    /**
     * The same id is used to create the channel and to build the notification, so both refer to
     * one channel.
     */
    public static final String CHANNEL_ID = "file_manager_channel";

    /**
     * The private constructor means the class is used only through its static members and is never
     * instantiated.
     */
    private WorkerUtils() {
    }

    /**
     * The JOB_ID parameter hides the constant of the same name, so this removes whatever
     * notification was posted under the id passed in. Any exception thrown here is swallowed.
     */
    public static void cancelNotification(Context context, int JOB_ID) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(JOB_ID);
        }
        catch (Exception ignored) {

        }
    }

    /**
     * NotificationChannel is constructed without any version check, so this method relies on
     * running at API 26 or higher.
     */
    public static void makeStatusNotificationForRecentVideoCountForOreo(String title, String message, Context context, List<FileItem> fileItemList) {

        // Random number to use as unique notification id
        int id =new Random().nextInt(60000);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent=null;

        // The tap intent, which opens RecentAddedFilesNotificationActivity, is created only when a
        // file list is given.
        if(fileItemList!=null) {
            intent = new Intent(context, RecentAddedFilesNotificationActivity.class);
        }

        PendingIntent pendingIntent=null;

        // From API 31 a PendingIntent must state whether it is mutable. With request code 0 and
        // FLAG_UPDATE_CURRENT, each post reuses one PendingIntent and updates it with the latest
        // intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE
                    | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationChannel notificationChannel = new NotificationChannel(
                CHANNEL_ID,
                VERBOSE_NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
        );

        notificationChannel.setDescription(VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION);
        // This manager is the one that creates the channel and makes every later notify call,
        // including those in the thumbnail callbacks.
        NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Add the channel

        if (notificationManager1 != null) {
            // Creating a channel whose id already exists does not fail, so running this on every
            // post is allowed.
            notificationManager1.createNotificationChannel(notificationChannel);
        }


        // One RemoteViews object serves as both the collapsed and the expanded view. The thumbnail
        // callbacks change it after the first post, and each later build() picks up those changes.
        final RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                AppResources.layout.recent_notification_layout);

        // Only the paths are kept. The order of fileItemList decides which two files supply
        // thumbnails.
        ArrayList<String> mediaList=new ArrayList<>();
        for(int i=0;i<fileItemList.size();i++) {
            mediaList.add(fileItemList.get(i).getPath());
        }


       // DecoratedCustomViewStyle places the custom layout inside the system's standard header. A
       // null sound with high priority gives a heads-up notification without the channel sound
       // being set here.
       NotificationCompat.Builder builder=new NotificationCompat.Builder(context,CHANNEL_ID)
               .setSmallIcon(AppResources.drawable.fm_notif)
               .setAutoCancel(true)
               .setContentIntent(pendingIntent)
               .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
               .setPriority(NotificationCompat.PRIORITY_HIGH)
               .setSound(null)
               .setOngoing(false);

       builder.setCustomContentView(remoteView);
       builder.setCustomBigContentView(remoteView);
       // This notification is built before any thumbnail loads and is posted at the end through
       // NotificationManagerCompat.
       Notification notification=builder.build();

        if (mediaList.size() > 0)
        {
            // submit() starts loading by path without a view target, and onResourceReady runs once
            // the image has been decoded. Returning false from both callbacks lets Glide go on
            // with its normal handling.
            Glide.with(context).load(mediaList.get(0)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The bitmap fills big_thumbnail, and posting under the same id replaces the
                    // notification already shown.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    remoteView.setImageViewBitmap(AppResources.id.big_thumbnail, bitmap);
                    notificationManager1.notify(id, builder.build());
                    return false;
                }
            }).submit();
        }

        if (mediaList.size() > 1) {
            Glide.with(context).load(mediaList.get(1)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Any exception here, such as a drawable that is not a BitmapDrawable, is
                    // ignored, so the notification stays as it was.
                    try {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        remoteView.setImageViewBitmap(AppResources.id.thumbnail_1, bitmap);
                        notificationManager1.notify(id, builder.build());
                    } catch (Exception ignored) {

                    }
                    return false;
                }
            }).submit();
        }

         // Both posts use the same id, so only one notification is shown. Each thumbnail callback
         // later replaces it with a build that includes its image.
         notificationManager1.notify(id, builder.build());
         NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(context);
         notificationManagerCompat.notify(id, notification);

    }
}
