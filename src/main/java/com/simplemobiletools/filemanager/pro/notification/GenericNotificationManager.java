/*
 * Turns incoming NotificationModel payloads into posted system notifications on one
 * high-importance channel. handleGenericNotification is the entry point: it registers the channel,
 * matches landing_type case-insensitively against the constants, and either builds a destination
 * Intent or hands the work to a background task. createNotificationForIntent wraps that Intent in
 * a PendingIntent and picks the custom RemoteViews layout (createCustomNotificationType) or the
 * standard builder (createNotification), based on a remote-config flag and the C_ prefixed types.
 * Each builder posts a text-only notification at once, and Glide callbacks re-post under the same
 * random id once an image arrives. The static notificationManager is reassigned by every builder
 * method and read inside those callbacks.
 */
package com.simplemobiletools.filemanager.pro.notification;

import app.core.AnalyticsLogger;
import app.logging.Logger2;
import app.offer.LimitedTimeOfferHelper;

import prefs.AdEligibility;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.example.alterel.AlteRelMainActivity;
import com.example.resources.ConstantsKt;
import com.example.resources.CoroutineThread;
import com.example.resources.ExtensionsKt;
import com.example.resources.RemoteConfigUtils;
import com.velvatra.videodownloader.RocksDownloaderMainScreen;
import com.zenlalin.core_pulgin.core.utils.AppUtils;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.LimitedTimeOfferData;
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity;
import com.simplemobiletools.filemanager.pro.NotificationWVActivity;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.SplashScreen;
import com.simplemobiletools.filemanager.pro.UnnecessarySpaceOfCacheFiles;
import com.simplemobiletools.filemanager.pro.helpers.NotificationManagerAsyncTask;

import java.util.Objects;
import java.util.Random;

import shareit.sharekar.midrop.easyshare.copydata.HomeActivity;

/**
 * All members are static, so the class holds no per-instance state; the shared notificationManager
 * field is its only mutable state.
 */
public class GenericNotificationManager {

    //shareon
    public static String LANDING_TYPE_SHAREON = "SHAREON";

    //downloader
    public static String LANDING_TYPE_DOWNLOADER = "VD_DOWNLOADER";

    //premium
    public static String LANDING_TYPE_GET_PREMIUM = "GET_PREMIUM";

    //clean master
    public static String LANDING_TYPE_ALTEREL = "CLEAN_MASTER";

    //check_recent
    public static String LANDING_TYPE_CHECKRECENT = "CHECK_RECENT";

    //home
    public static String LANDING_TYPE_HOME = "HOME";
    /**
     * Web page landing; the URL comes from landing_value and the toolbar text from toolbar_title.
     */
    public static String LANDING_TYPE_WEBVIEW = "WV";
    public static String LANDING_TYPE_LTO_SCREEN = "LTO_SCREEN";

    /**
     * Extra key under which getIntentForHome attaches the whole NotificationModel to the splash
     * Intent.
     */
    public static String NOTIFICATION_DATA = "Notification";

    //custom
    public static String LANDING_TYPE_C_SHAREON = "C_SHAREON";

    /**
     * C_ prefixed types ask for the custom RemoteViews layout. Routing treats C_SHAREON and
     * C_VD_DOWNLOADER like their plain versions, but C_CLEAN_MASTER is handed to
     * UnnecessarySpaceOfCacheFiles instead.
     */
    public static String LANDING_TYPE_C_DOWNLOADER = "C_VD_DOWNLOADER";
    public static String LANDING_TYPE_C_ALTEREL = "C_CLEAN_MASTER";
    public static String LANDING_TYPE_C_CHECKRECENT = "C_CHECK_RECENT";

    /**
     * Name and description are shown to the user in system settings; the id links every builder in
     * this class to the channel created in createNotificationChannel.
     */
    private static final String MISCELLENEOUS_CHANNEL_NAME = "Miscelleneous";
    private static final String MISCELLENEOUS_CHANNEL_DESCRIPTION = "Notification for Video Downloader, ShareOn, Clean Master";
    /**
     * Every NotificationCompat.Builder here uses this id, so it must match the id registered in
     * createNotificationChannel or posts go to a channel that does not exist.
     */
    public static final String MISCELLENEOUS_CHANNEL_ID = "miscelleneous_channel";
    /**
     * Set by each builder method before it posts and read later from Glide callbacks, which can
     * run after another call has reassigned it.
     */
    public static NotificationManager notificationManager;

    /**
     * Public entry that posts through createNotification directly with a PendingIntent the caller
     * built, skipping the custom-layout and remote-config selection.
     */
    public static void showNotification(Context context, NotificationModel notification, PendingIntent pendingIntent) {
        createNotification(context, notification, pendingIntent);
    }

    /**
     * Public entry that runs the full selection in createNotificationForIntent; a null intent
     * there falls back to the splash screen.
     */
    public static void showNotificationForIntent(Context context, NotificationModel notification, Intent intent) {
        createNotificationForIntent(context, notification, intent);
    }

    /**
     * Exposes the limited-time-offer Intent; it returns null when context is null.
     */
    public static Intent getLtoIntent(Context context){
       return getIntentForLTO(context);
    }

    /**
     * Builds a notification from two RemoteViews: a small layout with title, body, action label
     * and a gradient strip, and a large layout used only when big_image is set on API 28+. The
     * small layout is filled after the builder is made but before build() at the end, so those
     * updates are included. The notification is posted right away, and the image callback re-posts
     * it with the picture filled in.
     */
    public static void createCustomNotificationType(Context context, NotificationModel notification, PendingIntent pendingIntent, String[] colors) {

        // Id in 0..59999 used for the first post and every re-post; two notifications that draw
        // the same id replace each other.
        int random_int = new Random().nextInt(60000);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String action = "";
        // Appending an empty string always yields a non-null String, so a null title or body shows
        // as the text "null" instead of reaching the views as null.
        String title = notification.getTitle() + "";
        String body = notification.getBody() + "";
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews notificationLayoutSmall = new RemoteViews(context.getPackageName(), R.layout.firebase_custom_noti_small);
        RemoteViews notificationLayoutLarge = new RemoteViews(context.getPackageName(), R.layout.firebase_custom_noti_large);
        NotificationCompat.Builder notificationBuilder = null;
        notificationBuilder = new NotificationCompat.Builder(context, MISCELLENEOUS_CHANNEL_ID)
                .setSmallIcon(com.example.resources.R.drawable.E)
                .setColor(ContextCompat.getColor(context, R.color.small_icon_yellow))
                .setCustomContentView(notificationLayoutSmall)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri);

        // O_MR1 is API 27, so the picture path runs only on API 28 and up; older devices get only
        // the small layout.
        if (notification.getBig_image() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            notificationBuilder.setCustomBigContentView(notificationLayoutLarge);
            // Effectively final copy so the anonymous listener can capture the builder.
            NotificationCompat.Builder finalNotificationBuilder = notificationBuilder;
            Glide.with(context).load(notification.getBig_image()).centerCrop().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    Drawable d = resource;
                    // RemoteViews take a Bitmap, not a Drawable, so the bitmap is pulled from the
                    // loaded drawable.
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    notificationLayoutLarge.setImageViewBitmap(R.id.image_large, bitmap);
                    // Re-posting under the same id replaces the text-only version; build() runs
                    // again so the large layout carries the new bitmap. Returning false leaves
                    // delivery to the submit target unchanged.
                    notificationManager.notify(random_int, finalNotificationBuilder.build());
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure nothing is re-posted, so the notification posted at the end of
                    // the method stays as it is.
                    return false;
                }
            }).submit();
        }


        notificationLayoutSmall.setTextViewText(R.id.tv_title, title);
        notificationLayoutSmall.setTextViewText(R.id.tv_body, body);

        // Plain equals here is case-sensitive, unlike the equalsIgnoreCase routing elsewhere.
        // Types other than the three custom ones leave action empty, and the layout's label is
        // then left unchanged.
        if (notification.landing_type.equals(LANDING_TYPE_C_ALTEREL)) {
            action = "CLEAN";
        } else if (notification.landing_type.equals(LANDING_TYPE_C_SHAREON)) {
            action = "SHARE";
        } else if (notification.landing_type.equals(LANDING_TYPE_C_DOWNLOADER)) {
            action = "DOWNLOAD";
        }

        if (!TextUtils.isEmpty(action)) {
            notificationLayoutSmall.setTextViewText(R.id.tv_action, action);
        }

        // The last color colors the action text, and all colors become a left-to-right gradient.
        // Example: {"#112233"} gives colorsArray of length 2, both #112233, a flat bar.
        // {"#112233","#445566","#778899"} gives three stops, with the text in #778899.
        if (colors != null && colors.length > 0) {
            notificationLayoutSmall.setTextColor(R.id.tv_action, Color.parseColor(colors[colors.length - 1]));
            // The array is padded to at least two entries. Min(i, length-1) repeats the last color
            // for the padded slot.
            int[] colorsArray = new int[Math.max(colors.length, 2)];
            for (int i = 0; i < colorsArray.length; i++) {

                colorsArray[i] = Color.parseColor(colors[Math.min(i, colors.length - 1)]);
            }
            GradientDrawable gDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorsArray);
            gDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // The drawable is turned into a Bitmap because setImageViewBitmap is how an image
            // reaches a RemoteViews.
            Bitmap btm = ConstantsKt.toBitmap(gDrawable);
            notificationLayoutSmall.setImageViewBitmap(R.id.image_view, btm);
        }
        // First post, text-only; the Glide callback later replaces it under the same id if the
        // image loads.
        notificationManager.notify(random_int, notificationBuilder.build());
    }

    /**
     * Standard notification. Nothing is posted when title or body is null or empty. Otherwise it
     * posts a text-only version at once. Up to two Glide loads then update the same builder and
     * re-post under the same id. Whichever load finishes last posts with both the big picture and
     * the large icon if both have arrived.
     */
    private static void createNotification(Context context, NotificationModel notification, PendingIntent pendingIntent) {
        int random_int = new Random().nextInt(60000);
        String title;
        String body;
        NotificationCompat.Builder notificationBuilder = null;

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        title = notification.getTitle();
        body = notification.getBody();

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context, MISCELLENEOUS_CHANNEL_ID)
                .setSmallIcon(com.example.resources.R.drawable.E)
                .setColor(ContextCompat.getColor(context, R.color.small_icon_yellow))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri);

        NotificationCompat.Builder finalNotificationBuilder = notificationBuilder;
        // isEmpty treats both null and "" as absent, unlike the null-only check in
        // createCustomNotificationType.
        if (!TextUtils.isEmpty(notification.getBig_image()) && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            Glide.with(context).load(notification.getBig_image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    Drawable d = resource;
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    // BigPictureStyle shows the image when the notification is expanded.
                    finalNotificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                    );
                    notificationManager.notify(random_int, finalNotificationBuilder.build());
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).submit();
        }

        // This condition also requires big_image, so a large_icon sent without a big image is
        // never loaded.
        if (!TextUtils.isEmpty(notification.getBig_image()) && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && notification.getLarge_icon() != null) {
            Glide.with(context).load(notification.getLarge_icon()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    Drawable d = resource;
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    finalNotificationBuilder.setLargeIcon(bitmap);
                    notificationManager.notify(random_int, finalNotificationBuilder.build());
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).submit();
        }

        // The text-only post happens before either image callback can fire.
        notificationManager.notify(random_int, notificationBuilder.build());
    }

    /**
     * Registers the shared channel with high importance so notifications can appear as heads-up.
     * Calling this again with the same id keeps the existing channel, so callers invoke it before
     * every post without harm.
     */
    public static void createNotificationChannel(Context context) {
        String NotificationChannelName = MISCELLENEOUS_CHANNEL_NAME;
        String NotificationChannelDescription = MISCELLENEOUS_CHANNEL_DESCRIPTION;
        String NotificationChannelId = MISCELLENEOUS_CHANNEL_ID;
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(NotificationChannelId, NotificationChannelName, importance);
        channel.setDescription(NotificationChannelDescription);
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

    }

    /**
     * Chooses the layout for one notification. With custom enabled and a C_CLEAN_MASTER, C_SHAREON
     * or C_VD_DOWNLOADER type, it uses the custom layout. With custom disabled, those C_ types are
     * dropped. Plain CLEAN_MASTER, SHAREON or VD_DOWNLOADER types are dropped when custom is
     * enabled. Every other case uses the standard layout. Example: enabled plus "SHAREON" fails
     * both branches, so nothing is posted. Disabled plus "HOME" reaches createNotification.
     */
    private static void createNotificationForIntent(Context context, NotificationModel notification, Intent intent) {
        if (intent == null) {
            intent = getDefaultIntent(context);
        }
        // The request code is in 0..999. With FLAG_UPDATE_CURRENT, a PendingIntent that draws the
        // same code replaces the extras of the earlier one.
        int random_int = new Random().nextInt(1000);
        PendingIntent pendingIntent = null;
        // The flag is read here for the first branch and read again at each later check, rather
        // than reusing this value.
        boolean custom_enabled = RemoteConfigUtils.INSTANCE.isCustomNotificationEnabled(context);
        Logger2.LoggerCompanion.log("custom_enabled", custom_enabled + "");
        if (custom_enabled && (LANDING_TYPE_C_ALTEREL.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_C_SHAREON.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_C_DOWNLOADER.equalsIgnoreCase(notification.landing_type))) {

            // gradient colors come as one slash-separated string, e.g. "#112233/#445566" splits
            // into two entries.
            String[] colors = notification.getGradientColors().split("/");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // added there.
                pendingIntent = PendingIntent.getActivity(context, random_int, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, random_int, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // On API 27 and below, the custom layout is used only when isSupportedDevice returns
            // true. Otherwise this branch posts nothing.
            if (ConstantsKt.isSupportedDevice() || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                createCustomNotificationType(context, notification, pendingIntent, colors);
            }
        } else if (!RemoteConfigUtils.INSTANCE.isCustomNotificationEnabled(context) || !(LANDING_TYPE_ALTEREL.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_SHAREON.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_DOWNLOADER.equalsIgnoreCase(notification.landing_type))) {

            // Custom types arriving while the flag is off are dropped here instead of falling back
            // to the standard layout.
            if (!RemoteConfigUtils.INSTANCE.isCustomNotificationEnabled(context) && (LANDING_TYPE_C_ALTEREL.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_C_SHAREON.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_C_DOWNLOADER.equalsIgnoreCase(notification.landing_type))) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, random_int, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, random_int, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            createNotification(context, notification, pendingIntent);
        }
    }

    /**
     * Fallback destination, used when the caller passes null or a landing type has no route.
     */
    private static Intent getDefaultIntent(Context context) {
        return new Intent(context, SplashScreen.class);
    }

    /**
     * The intent builders in this class return null when context or notification is null.
     * createNotificationForIntent then swaps that null for the splash Intent.
     */
    private static Intent getIntentForShareOn(Context context, NotificationModel notification) {
        Intent intent = null;
        if (notification != null && context != null) {
            intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("FROM_NOTIFICATION", true);
        }
        return intent;
    }

    private static Intent getIntentForDownloader(Context context, NotificationModel notification) {
        Intent intent = null;
        if (notification != null && context != null) {
            intent = new Intent(context, RocksDownloaderMainScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("FROM_NOTIFICATION", true);
        }
        return intent;
    }

    private static Intent getIntentForAlteRel(Context context, NotificationModel notification) {
        Intent intent = null;
        if (notification != null && context != null) {
            intent = new Intent(context, AlteRelMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("FROM_NOTIFICATION", true);
        }
        return intent;
    }

    /**
     * The model is attached as an extra, so NotificationModel must be a type that putExtra
     * accepts. Only CLEAR_TOP is set here, so an existing task is not cleared.
     */
    private static Intent getIntentForHome(Context context, NotificationModel notification) {
        Intent intent = null;
        if (notification != null && context != null) {
            intent = new Intent(context, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(NOTIFICATION_DATA, notification);
        }
        return intent;
    }

    /**
     * Takes no model. With a null context it records a Throwable and returns null.
     */
    private static Intent getIntentForLTO(Context context) {

        if(context != null){
            Intent intent = new Intent(context, LimitedTimeOfferActivity.class);
            intent.putExtra("FROM_NOTIFICATION",true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }else{
            ExtensionsKt.recordException(new Throwable(" Notification object is null"));
        }

        return null;
    }

    /**
     * Opens the billing screen with Params built from an empty string.
     */
    private static Intent getIntentForPremiumUser(Context context, NotificationModel notification) {
        Intent intent = null;
        if (notification != null && context != null) {

            intent = new Intent(context, IapBillingActivity.class);
            IapBillingActivity.Params params = new IapBillingActivity.Params("");
            intent.putExtra("params", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("FROM_NOTIFICATION", true);
        }
        return intent;
    }

    /**
     * Needs a non-empty landing_value, which becomes the URL extra. Without one it returns null,
     * and the post then opens the splash screen instead.
     */
    private static Intent getIntentForWebView(Context context, NotificationModel notification) {

        Intent intent = null;
        if (notification != null && context != null && !TextUtils.isEmpty(notification.landing_value)) {

            intent = new Intent(context, NotificationWVActivity.class);
            intent.putExtra("URL", notification.landing_value);
            intent.putExtra("toolbar_title", notification.toolbar_title);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * Posts a fixed welcome notification from string resources and registers the channel first, so
     * it works before any other post. BigTextStyle lets a long body expand. A bundled drawable is
     * loaded through Glide as the large icon and re-posted under the same id, replacing the first
     * icon-less post.
     */
    public static void createWelcomeNotification(Context context, PendingIntent pendingIntent) {

        createNotificationChannel(context);

        // Id in 0..59999, shared by the immediate post and the re-post.
        int random_int = new Random().nextInt(60000);
        String title;
        String body;
        NotificationCompat.Builder notificationBuilder = null;

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        title = context.getString(R.string.welcome_title);
        body = context.getString(R.string.welcome_body);

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context, MISCELLENEOUS_CHANNEL_ID)
                .setSmallIcon(com.example.resources.R.drawable.E)
                .setColor(ContextCompat.getColor(context, R.color.small_icon_yellow))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri);

        NotificationCompat.Builder finalNotificationBuilder = notificationBuilder;

        // Loads a resource id rather than a URL, so the callback normally fires shortly after the
        // first post.
        Glide.with(context).load(R.drawable.filemanagernoti_img).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Drawable d = resource;
                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                finalNotificationBuilder.setLargeIcon(bitmap);
                notificationManager.notify(random_int, finalNotificationBuilder.build());
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).submit();

        notificationManager.notify(random_int, notificationBuilder.build());
    }

    public static Intent getWebViewIntent(Context context, NotificationModel notification) {
        return getIntentForWebView(context, notification);
    }

    /**
     * Routes one received payload by landing_type. A null notification only creates the channel.
     * Branches that build an intent fall through to createNotificationForIntent at the end. The
     * webview, C_CLEAN_MASTER, recent-check and offer branches return early and post, if at all,
     * from their own async work.
     */
    public static void handleGenericNotification(Context context, NotificationModel notification) {

        Intent intent;
        createNotificationChannel(context);

        if (notification != null) {
            // Premium users get no GET_PREMIUM notification, so the later GET_PREMIUM branch runs
            // only for non-premium users.
            if (LANDING_TYPE_GET_PREMIUM.equalsIgnoreCase(notification.landing_type)) {
                if (AppUtils.isPremiumUser()) {
                    return;
                }
            }
            if (LANDING_TYPE_HOME.equalsIgnoreCase(notification.landing_type)) {

                // Each branch logs two events, one under a shared "Notification" category and one
                // under a per-type name.
                AnalyticsLogger.logEvent(context, "Notification", "received", "home");
                AnalyticsLogger.logEvent(context, "Notification_received", "type", "home");
                intent = getIntentForHome(context, notification);
            } else if (LANDING_TYPE_WEBVIEW.equalsIgnoreCase(notification.landing_type)) {

                // Checks run in doInBackground and the decision is made in onPostExecute. Both
                // flags stay false unless toolbar_title equals "game". So only game pages are
                // skipped, and only for premium users or devices below API 29.
                new CoroutineThread() {

                    boolean isPremiumUser;
                    boolean isBelowQ;

                    @Override
                    public void onPostExecute() {
                        // don't open premium game on premium user device and below q devices
                        if (isPremiumUser || isBelowQ) {

                        } else {
                            // Goes through createNotificationForIntent, so the custom-layout rules
                            // still apply to the webview notification.
                            Intent intent = getWebViewIntent(context, notification);
                            showNotificationForIntent(context, notification, intent);
                        }
                    }

                    @Override
                    public void doInBackground() {
                        if (!TextUtils.isEmpty(notification.toolbar_title) && Objects.equals(notification.toolbar_title, "game")) {
                            isPremiumUser = AppUtils.isPremiumUser();
                            isBelowQ = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
                        }
                    }
                }.execute();
                // Return now, because the notification, if any, is posted from onPostExecute and
                // not by the call at the end of this method.
                return;

            } else if (LANDING_TYPE_SHAREON.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_C_SHAREON.equalsIgnoreCase(notification.landing_type)) {

                AnalyticsLogger.logEvent(context, "Notification", "received", "shareon");
                AnalyticsLogger.logEvent(context, "Notification_received", "type", "shareon");
                intent = getIntentForShareOn(context, notification);
            } else if (LANDING_TYPE_DOWNLOADER.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_C_DOWNLOADER.equalsIgnoreCase(notification.landing_type)) {

                AnalyticsLogger.logEvent(context, "Notification", "received", "vd_downloader");
                AnalyticsLogger.logEvent(context, "Notification_received", "type", "vd_downloader");
                intent = getIntentForDownloader(context, notification);
            } else if (LANDING_TYPE_C_ALTEREL.equalsIgnoreCase(notification.landing_type)) {
                // The intent, the split colors and the model are passed to
                // UnnecessarySpaceOfCacheFiles.calculateSize. This method posts nothing itself for
                // this type.
                Intent intent1 = getIntentForAlteRel(context, notification);
                String[] colors = notification.getGradientColors().split("/");
                UnnecessarySpaceOfCacheFiles cal = new UnnecessarySpaceOfCacheFiles(context);

                cal.calculateSize(colors, intent1, notification);
                return;
            } else if (LANDING_TYPE_GET_PREMIUM.equalsIgnoreCase(notification.landing_type)) {

                intent = getIntentForPremiumUser(context, notification);
                AnalyticsLogger.logEvent(context, "PremiumScreen", "received", "get_premium");
            } else if (LANDING_TYPE_ALTEREL.equalsIgnoreCase(notification.landing_type)) {

                intent = getIntentForAlteRel(context, notification);
                AnalyticsLogger.logEvent(context, "Notification", "received", "clean_master");
                AnalyticsLogger.logEvent(context, "Notification_received", "type", "clean_master");
            } else if (LANDING_TYPE_CHECKRECENT.equalsIgnoreCase(notification.landing_type) || LANDING_TYPE_C_CHECKRECENT.equalsIgnoreCase(notification.landing_type)) {
                // Recent-check types run NotificationManagerAsyncTask on the shared thread pool
                // with the split colors and the landing type. This method posts nothing for them.
                String[] colors = notification.getGradientColors().split("/");
                NotificationManagerAsyncTask dialog = new NotificationManagerAsyncTask(context, colors, notification.landing_type);
                dialog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            } else if (LANDING_TYPE_LTO_SCREEN.equalsIgnoreCase(notification.landing_type)) {
                // A one-element array gives the anonymous class a slot it can write, since
                // captured locals must be effectively final.
                Intent[] ltoIntent = new Intent[1];
                new CoroutineThread() {
                    LimitedTimeOfferData limitedTimeOfferData = null;

                    @Override
                    public void doInBackground() {
                        // Offer data is fetched in doInBackground and read in onPostExecute.
                        LtoNotificationDataManager ltoDataManager = new LtoNotificationDataManager();
                        limitedTimeOfferData = ltoDataManager.getOfferData(context);
                    }

                    @Override
                    public void onPostExecute() {

                        // Logs the five skip conditions in the same order as the check below. The
                        // first term is logged negated, so true means the offer is disabled.
                        Log.d("checkReturnableOrNot", "values = "+(!LimitedTimeOfferHelper.isLtoEnabled(context)+" "+ AdEligibility.isAdsDisabled(context)+ " "+ (AdEligibility.getLong("LTO_LAST_SHOWN_TIME_KEY", 0L) >= limitedTimeOfferData.getOfferValidity())+" "+limitedTimeOfferData.isOfferExpired()+" "+AppUtils.isPremiumUser()));
                        // notify only when the offer applies to this user
                        if (!LimitedTimeOfferHelper.isLtoEnabled(context) || AdEligibility.isAdsDisabled(context) || AdEligibility.getLong("LTO_LAST_SHOWN_TIME_KEY", 0L) >= limitedTimeOfferData.getOfferValidity() || limitedTimeOfferData.isOfferExpired() || AppUtils.isPremiumUser()) {
                        } else {
                            // The offer notification uses a fresh request code in 0..999 and goes
                            // through showNotification. That is the standard builder, bypassing
                            // the custom-layout selection.
                            ltoIntent[0] = getLtoIntent(context);
                            int random_int = new Random().nextInt(1000);
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, random_int, ltoIntent[0], (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
                            showNotification(context, notification, pendingIntent);
                        }

                    }

                }.execute();
                return;
            } else {
                // Unrecognised types, and HOME-like payloads with no match, still post and open
                // the splash screen.
                intent = getDefaultIntent(context);
            }
            // Reached by the HOME, SHAREON, VD_DOWNLOADER, GET_PREMIUM, CLEAN_MASTER and default
            // branches. A null intent from a builder is replaced by the splash Intent inside
            // createNotificationForIntent.
            createNotificationForIntent(context, notification, intent);
        }
    }

}
