/*
 * Drives the app's screens end to end under Robolectric: each test opens a screen through the
 * StartApp helpers, taps views, advances the main looper and then reads what the shadows recorded,
 * such as the next started activity or service, the latest dialog, broadcasts or posted
 * notifications. freshProcess runs before every test and clears static caches, so remote values,
 * the premium state and the preferences handle are read again. remoteConfig supplies the remote
 * values a test needs as Firebase defaults. Recursive helpers walk view trees to find text, lists,
 * web views and click targets. Where work is not done after one idle, a test polls against a
 * ten-second real-time deadline.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.UninstallPrevention;
import com.example.resources.DataholderForRCMap;
import com.example.resources.GameWebViewActivity;
import com.example.resources.PrefsStore;
import com.example.resources.feedback.NewFeedbackActivity;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simplemobiletools.filemanager.pro.AmezGameActivity;
import com.simplemobiletools.filemanager.pro.LanguageSettingActivity;
import com.simplemobiletools.filemanager.pro.NotificationWVActivity;
import com.simplemobiletools.filemanager.pro.OnBoardingActivity;
import com.simplemobiletools.filemanager.pro.PermissionActivity;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.RewardActivity;
import com.simplemobiletools.filemanager.pro.SettingsBurger;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.simplemobiletools.filemanager.pro.notification.BigRecentMediaAppWidgetProvider;
import com.simplemobiletools.filemanager.pro.notification.GenericNotificationManager;
import com.simplemobiletools.filemanager.pro.notification.MediaTrackerService;
import com.simplemobiletools.filemanager.pro.notification.MediumRecentMediaAppWidgetProvider;
import com.simplemobiletools.filemanager.pro.notification.NotificationModel;
import com.simplemobiletools.filemanager.pro.notification.RecentMediaAppWidgetProvider;
import com.simplemobiletools.filemanager.pro.notification.WidgetActivity;
import com.simplemobiletools.filemanager.pro.notification.WidgetforFileManager;
import com.zenlalin.core_pulgin.core.utils.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Around the home: settings, language, first run, widgets, notifications, rewards, web screens, uninstall protection, rate. */
@RunWith(RobolectricTestRunner.class)
public class AroundTest {
    /**
     * The Robolectric application of the current test. Its shadow records activities and services
     * started from widgets, pending intents and the media tracker.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test starts as a fresh process would: no remote values cached, premium state unread. */
    @Before
    public void freshProcess() throws Exception {
        // Clearing the cached remote map makes the app read the defaults this test sets through
        // remoteConfig, not a map left over from an earlier test.
        DataholderForRCMap.INSTANCE.setMap(null);
        AppUtils.setPremiumStatus(-1);
        // PrefsStore keeps its preferences in a static field that outlives the test. Reflection
        // sets it to null so the next use opens the preferences of this test's new application.
        // The field must keep the name sharedPrefs, or getDeclaredField throws
        // NoSuchFieldException and every test fails in setup.
        java.lang.reflect.Field prefs = PrefsStore.class.getDeclaredField("sharedPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Adds a directory named storage to the shadow environment's external storage before any
        // test writes media files.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
    }

    /** Values the remote config server would hand out. */
    private static void remoteConfig(Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        // Arguments alternate key and value, so ("show_widget_option", true) gives one entry. An
        // odd count throws ArrayIndexOutOfBoundsException on the last key, and a key that is not a
        // String throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        // The values become defaults of the shared instance rather than fetched values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs every task due in that time.
        // This lets work posted by a tap, including work delayed by less than a second, finish
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String startedClass(Activity from) {
        // getNextStartedActivity removes the intent it returns, so repeated calls step through the
        // starts in order. It returns null when nothing started or when the intent names no
        // component. The short class name replaces the package with a leading dot, which is why
        // callers compare with endsWith.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure message is the id's resource entry name, so a missing view is named in the
        // report.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        StartApp.tap(view);
        // Idling after the tap lets handlers that post work finish before the caller reads the
        // result.
        idle();
    }

    private static SettingsBurger openSettings(FileManagerMainActivity home) {
        StartApp.tap(home.findViewById(R.id.setting));
        // When the next screen is not the settings screen, the assertion message prints whatever
        // screen came next, or null.
        Activity settings = StartApp.next(home);
        assertTrue(String.valueOf(settings), settings instanceof SettingsBurger);
        return (SettingsBurger) settings;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters only, so styled text matches plain text with the same
        // characters. The search is depth-first and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static File mediaFile(String relative, int bytes) throws IOException {
        // Paths are relative to external storage, and missing parent folders are created. The file
        // holds the given number of zero bytes, so ("Movies/clip.mp4", 4096) writes a 4096-byte
        // file. A failed write throws IOException.
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void settingsRowsOpenTheirScreensAndFeedbackWantsAMessage() {
        FileManagerMainActivity home = StartApp.home();
        SettingsBurger settings = openSettings(home);
        // Each row pairs a settings view id with the short class-name suffix of the screen its tap
        // must start.
        Object[][] rows = {
            {R.id.app_features, ".OnBoardingActivity"},
            {R.id.legal, ".Legal"},
            {R.id.privacy_policy, ".ActivityForPrivacyPolicy"},
            {R.id.filter_duplicate, ".FilterDuplicateHomeScreen"},
            {R.id.alterel, ".AlteRelMainActivity"},
            {R.id.invite_fmg, ".MainInvite"},
        };
        for (Object[] row : rows) {
            // Each pass takes exactly one started intent. A row that starts nothing therefore
            // reads null and fails, instead of reusing an earlier row's start.
            click(settings, (Integer) row[0]);
            String started = startedClass(settings);
            assertTrue(row[1] + " <> " + started, started != null && started.endsWith((String) row[1]));
        }
        // The premium button is tapped directly, its intent is read through StartApp.nextStarted,
        // and only the target class name is checked.
        StartApp.tap(settings.findViewById(R.id.btnGoPremium));
        Intent premium = StartApp.nextStarted(settings);
        assertNotNull(premium);
        assertTrue(premium.getComponent().getClassName().endsWith("IapBillingActivity"));

        // After the cache is cleared, the confirmation string must appear somewhere in the
        // settings window's view tree.
        click(settings, R.id.clear_cache);
        assertTrue(hasText(settings.getWindow().getDecorView(), settings.getString(R.string.cache_cleared)));

        // This test submits a three-letter message: the app answers with a toast and adds no
        // fragment. In the rate and rotation tests, longer messages open the fragment tagged
        // GuideFlowFragment instead.
        click(settings, R.id.feedback);
        NewFeedbackActivity feedback = (NewFeedbackActivity) StartApp.next(settings);
        feedback.getBinding().editText.setText("bad");
        StartApp.tapText(feedback.getWindow().getDecorView(), feedback.getString(R.string.submit));
        idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, feedback.getSupportFragmentManager().getFragments().size());
    }

    /** A language with a region (Portuguese of Brazil): the restarted screens use its language and country. */
    @Test
    public void pickedLanguageIsStoredAndTheRestartedScreensUseIt() {
        FileManagerMainActivity home = StartApp.home();
        SettingsBurger settings = openSettings(home);
        click(settings, R.id.language_activity);
        // Choosing the language row finishes the settings screen while the picker opens.
        assertTrue(settings.isFinishing());
        Activity picker = StartApp.next(settings);
        assertTrue(String.valueOf(picker), picker instanceof LanguageSettingActivity);
        RecyclerView list = picker.findViewById(R.id.countrylistView3);
        // The label to look for is the pt-BR locale's name in its own language, with the first
        // letter capitalized in that locale, so "português (Brasil)" becomes "Português (Brasil)".
        String brazil = new java.util.Locale("pt", "BR").getDisplayName(new java.util.Locale("pt", "BR"));
        brazil = brazil.substring(0, 1).toUpperCase(new java.util.Locale("pt", "BR")) + brazil.substring(1);
        TextView row = null;
        // RecyclerView binds only the rows near the visible ones, so the loop scrolls one position
        // at a time and searches after each idle. It ends at the first match or at the last item.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            row = StartApp.findText(list, brazil);
        }
        assertNotNull(brazil, row);
        StartApp.tapText(list, brazil);
        // Tapping the row opens a dialog whose apply button commits the choice.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        StartApp.tap(sheet.findViewById(R.id.btn_apply));
        idle();
        Intent restart = shadowOf(picker).getNextStartedActivity();
        assertEquals(FileManagerMainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the task, so no screen built with the old language stays on the
        // back stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Launching the captured intent builds the restarted home. Its settings screen's resource
        // configuration must report language pt and country BR.
        FileManagerMainActivity restarted = (FileManagerMainActivity) StartApp.launch(restart);
        SettingsBurger again = openSettings(restarted);
        java.util.Locale shown = again.getResources().getConfiguration().getLocales().get(0);
        assertEquals("pt", shown.getLanguage());
        assertEquals("BR", shown.getCountry());
    }

    @Test
    public void firstRunAsksForStorageThenPagesThroughTheFeaturesToTheHome() {
        // Sets the all-files access app operation to ignored for this app's uid, so the app starts
        // without that access.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The launcher start is followed through three screens: index 1 is the home and index 2
        // the permission screen.
        List<Activity> passed = StartApp.followFromLauncher(3);
        FileManagerMainActivity home = (FileManagerMainActivity) passed.get(1);
        PermissionActivity permission = (PermissionActivity) passed.get(2);

        StartApp.tap(permission.findViewById(R.id.allow_tag));
        // peekNextStartedActivityForResult reads the pending request without removing it. The
        // action must end with ALL_FILES_ACCESS_PERMISSION, the system settings page for that
        // access.
        Intent settingsScreen = shadowOf(permission).peekNextStartedActivityForResult().intent;
        assertTrue(settingsScreen.getAction(), settingsScreen.getAction().endsWith("ALL_FILES_ACCESS_PERMISSION"));
        // Access is granted before the result returns, and the result itself is RESULT_CANCELED.
        // The screen still finishes with RESULT_OK, so it decides from the operation's mode, not
        // from the returned code.
        shadowOf(appOps).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(permission).receiveResult(settingsScreen, Activity.RESULT_CANCELED, null);
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        // Robolectric does not pass one activity's result to another, so the permission screen's
        // OK result is handed to the home by hand. The home then opens onboarding.
        shadowOf(home).receiveResult(new Intent(home, PermissionActivity.class), Activity.RESULT_OK, null);
        Activity onboarding = StartApp.next(home);
        assertTrue(String.valueOf(onboarding), onboarding instanceof OnBoardingActivity);
        // Three taps on next pass the pages, and after the third, onboarding finishes.
        for (int page = 0; page < 3; page++) click(onboarding, R.id.btn_next);
        assertTrue(onboarding.isFinishing());
        // Finishing stores the string "true", not a boolean, under hide_onboarding.
        assertEquals("true", com.simplemobiletools.commons.SharedPrefs.accessor.getStringPref(onboarding, "hide_onboarding"));
    }

    @Test
    public void widgetsArePinnedFromSettingsAndShowTheRecentMedia() throws Exception {
        // This remote value makes the widget row in settings visible, as asserted below.
        remoteConfig("show_widget_option", true);
        // Registers the test's MediaIndex provider under the media authority that MediaStore URIs
        // use, so media queries reach it.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        long now = System.currentTimeMillis();
        // The photo is two minutes old and the video one minute old, so the video is the newest
        // item.
        mediaFile("DCIM/Camera/beach.jpg", 2048).setLastModified(now - 120_000);
        mediaFile("Movies/clip.mp4", 4096).setLastModified(now - 60_000);

        FileManagerMainActivity home = StartApp.home();
        SettingsBurger settings = openSettings(home);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.widget_activity).getVisibility());
        click(settings, R.id.widget_activity);
        Activity widgets = StartApp.next(settings);
        assertTrue(String.valueOf(widgets), widgets instanceof WidgetActivity);

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Pinning support starts off, and the tap must show a dialog. The dialog is then
        // dismissed, support is switched on and the dialog record is reset, so only later dialogs
        // count.
        click(widgets, R.id.widget_one);
        assertNotNull("no launcher pinning: the code says so", ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        ShadowDialog.reset();
        int[] buttons = {R.id.widget_one, R.id.widget_two, R.id.widget_three, R.id.widget_four};
        // With support on, none of the four widget buttons may show a dialog.
        for (int button : buttons) click(widgets, button);
        assertNull(ShadowDialog.getLatestDialog());

        // The four widgets are bound as a launcher would bind them, each provider with its own
        // layout. The ids of the small and shortcut widgets are kept for reading their views.
        int small = shadowOf(manager).createWidget(RecentMediaAppWidgetProvider.class, R.layout.widget_one_layout);
        shadowOf(manager).createWidget(MediumRecentMediaAppWidgetProvider.class, R.layout.medium_widget_layout);
        shadowOf(manager).createWidget(BigRecentMediaAppWidgetProvider.class, R.layout.big_widget_rectangle_layout);
        int shortcuts = shadowOf(manager).createWidget(WidgetforFileManager.class, R.layout.layout_filemanager_widget);
        // Polls for up to ten seconds, idling the looper and sleeping 50 ms, until placeholder2 is
        // gone. The view is fetched again on each pass so later updates are seen.
        long deadline = System.currentTimeMillis() + 10_000;
        View smallView = shadowOf(manager).getViewFor(small);
        while (System.currentTimeMillis() < deadline
                && smallView.findViewById(R.id.placeholder2).getVisibility() != View.GONE) {
            idle();
            Thread.sleep(50);
            smallView = shadowOf(manager).getViewFor(small);
        }
        assertEquals("the newest item, the video, carries the play mark",
                View.VISIBLE, smallView.findViewById(R.id.placeholder).getVisibility());
        assertEquals(View.GONE, smallView.findViewById(R.id.placeholder1).getVisibility());
        assertEquals(View.GONE, smallView.findViewById(R.id.placeholder2).getVisibility());

        // The widget view is attached to a screen first so the tap on its container runs. The
        // started activity is read from the application's shadow and must carry
        // COMING_FROM_WIDGET.
        StartApp.tap(onScreen(smallView).findViewById(R.id.container));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().endsWith("RecentAddedFilesNotificationActivity"));
        assertEquals("COMING_FROM_WIDGET", opened.getStringExtra("COMING_FROM"));

        // Taps every clickable view in the shortcut widget and collects the activity classes they
        // start. The splash, the widget screen and a screen ending in AlteRelMainActivity must all
        // be among them.
        View shortcutView = onScreen(shadowOf(manager).getViewFor(shortcuts));
        List<String> targets = new ArrayList<>();
        clickAll(shortcutView, targets);
        assertTrue(targets.toString(), targets.contains("com.simplemobiletools.filemanager.pro.SplashScreen"));
        assertTrue(targets.toString(), targets.contains(WidgetActivity.class.getName()));
        boolean cleaner = false;
        for (String target : targets) cleaner |= target.endsWith("AlteRelMainActivity");
        assertTrue(targets.toString(), cleaner);
    }

    /** The launcher (the host's part) shows the widget or the notification shade shows the notification, on a screen. */
    private static View onScreen(View view) {
        // Sets the view as the content of a new plain activity, so the view is attached and laid
        // out. The view must not already have a parent, or adding it throws IllegalStateException.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        idle();
        return view;
    }

    private void clickAll(View view, List<String> targets) {
        // Walks the tree depth-first, tapping each view that has a click listener and recording
        // the component class of the next started activity. A started intent without a component
        // adds nothing.
        if (view.hasOnClickListeners()) {
            StartApp.tap(view);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) targets.add(intent.getComponent().getClassName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickAll(((ViewGroup) view).getChildAt(i), targets);
        }
    }

    @Test
    public void mediaTrackerRefreshesPlacedWidgetsOnNewMediaAndStopsFromItsNotification() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The launcher places the widget; its provider starts the tracker, which Android then runs.
        shadowOf(manager).createWidget(RecentMediaAppWidgetProvider.class, R.layout.widget_one_layout);
        // The provider's start request is the first started service, and it must name
        // MediaTrackerService.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the placed widget starts the tracker", start);
        assertEquals(MediaTrackerService.class.getName(), start.getComponent().getClassName());
        // Building the service with the captured intent and calling only create leaves
        // onStartCommand unrun. The foreground notification already exists after create.
        ServiceController<MediaTrackerService> controller = Robolectric.buildService(MediaTrackerService.class, start).create();
        MediaTrackerService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);

        // Clearing recorded broadcasts first means only broadcasts caused by the media change
        // below are checked.
        shadowOf(app).clearBroadcastIntents();
        mediaFile("DCIM/Camera/new.jpg", 1024);
        // A new image file plus a change notice on the external images URI, after which the
        // tracker must refresh the widget.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        boolean refreshed = false;
        // At least one APPWIDGET_UPDATE broadcast must target the small widget's provider.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            refreshed |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())
                    && sent.getComponent().getClassName().equals(RecentMediaAppWidgetProvider.class.getName());
        }
        assertTrue(refreshed);

        // Drains every queued service start, so collectPendingIntents reads only starts caused by
        // its own taps.
        while (shadowOf(app).getNextStartedService() != null) { }
        // The notification's contentView is inflated with a FrameLayout parent and attached to a
        // screen, so its clickable views can be tapped.
        View content = onScreen(notification.contentView.apply(app, new android.widget.FrameLayout(app)));
        List<Intent> sent = new ArrayList<>();
        collectPendingIntents(content, sent);
        Intent stop = null;
        // The last collected intent with action STOP_SERVICE is the stop request. The failure
        // message lists every collected intent.
        for (Intent intent : sent) if ("STOP_SERVICE".equals(intent.getAction())) stop = intent;
        assertNotNull(sent.toString(), stop);
        // Delivers the stop intent as a new start command with flags 0 and start id 1.
        controller.withIntent(stop).startCommand(0, 1);
        // Stopping writes the cancel time into the com.example.new_file_manager preferences. A
        // value above the default 0 shows the write happened.
        assertTrue(app.getSharedPreferences("com.example.new_file_manager", Context.MODE_PRIVATE)
                .getLong("LAST_NOTIFICATION_CANCELLED_TIME", 0) > 0);
        // The service then stops itself, and the shadow records this as the next stopped service.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(MediaTrackerService.class.getName(), stopped.getComponent().getClassName());
    }

    private static void collectPendingIntents(View view, List<Intent> out) {
        if (view.hasOnClickListeners()) {
            // Service starts are checked before activity starts, so each tap adds at most one
            // intent. A tap that starts neither adds nothing.
            StartApp.tap(view);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) out.add(intent);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectPendingIntents(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void recentFilesPushPostsANotificationListingTheNewFiles() throws Exception {
        // Registers the same media provider as the widget test, so the lookup of recent files can
        // see the new download.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        // The user leaves the app from its home (the app keeps the time, in seconds); a file comes in later.
        StartApp.home().onBackPressed();
        idle();
        // The leaving time is kept in whole seconds, so waiting 1.1 seconds puts the new file at
        // least one second after it.
        Thread.sleep(1100);
        mediaFile("Download/report.pdf", 3000);
        // The model carries a title and the CHECKRECENT landing type; its other fields are empty
        // or null.
        NotificationModel push = new NotificationModel("New files", "", null, null, "",
                GenericNotificationManager.LANDING_TYPE_CHECKRECENT, null, null);
        // A push has no control: it enters where the messaging service hands the message to the app.
        GenericNotificationManager.handleGenericNotification(app, push);
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        long deadline = System.currentTimeMillis() + 10_000;
        // The notification may be posted after the call returns, so the test polls for up to ten
        // seconds, idling and sleeping 50 ms.
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(50);
        }
        // Exactly one notification must be posted. Its content intent wraps an intent for the
        // recent-files screen, which getSavedIntent reads out.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertTrue(opens.getComponent().getClassName().endsWith("RecentAddedFilesNotificationActivity"));
    }

    /**
     * The tools card's ad-free strip (shown once the ads were enabled before this start) leads to the reward screen;
     * two watched ads grant the ad-free hours and restart the app, whose splash now takes the ad-free user to the home.
     */
    @Test
    public void watchingTheRewardedAdsGrantsTheAdFreeHoursAndTheSplashLeadsToTheHome() {
        // The reward config asks for two watched ads and 24 ad-free hours, and enable_ads_config
        // turns ads on.
        remoteConfig("ads_free_reward_ad", "{\"premiumAdsCount\":2,\"addFreeSession\":24,\"adScreenTxt1\":\"Watch\",\"adScreenTxt2\":\"Free\"}",
                "enable_ads_config", "true");
        // The first home start only meets the earlier-start condition; every check uses the second
        // home.
        StartApp.home();
        FileManagerMainActivity home = StartApp.home();
        assertFalse(AppUtils.isPremiumUser());
        StartApp.tap(scrollTo(home, R.id.rewarded_ad_strip));
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof RewardActivity);
        RewardActivity reward = (RewardActivity) next;
        idle();
        TextView watch = reward.findViewById(R.id.watch_ad_button);
        // With no ad filled, a tap followed by eight seconds of looper time must leave the count
        // at 0.
        StartApp.tap(watch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0, PrefsStore.Companion.getLong(reward, "REWARDED_AD_COUNT"));

        // With fill switched on, each tap counts one watched ad: 1 after the first and 2 after the
        // second. The finally block switches fill off again even if an assertion fails.
        RewardedAd.fillForTest(true);
        try {
            StartApp.tap(watch);
            idle();
            assertEquals(1, PrefsStore.Companion.getLong(reward, "REWARDED_AD_COUNT"));
            StartApp.tap(watch);
            idle();
        } finally {
            RewardedAd.fillForTest(false);
        }
        assertEquals(2, PrefsStore.Companion.getLong(reward, "REWARDED_AD_COUNT"));
        long freeUntil = PrefsStore.Companion.getLong(reward, "MAIN_REWARDED_FREE_TIME");
        // The config grants 24 hours. Comparing against now plus 23 hours (82,800,000 ms) leaves
        // an hour for the time that passed during the test.
        assertTrue(freeUntil > System.currentTimeMillis() + 23 * 3600_000L);
        // The second watched ad restarts the app at the splash, and the user now counts as
        // premium.
        Intent restart = shadowOf(reward).getNextStartedActivity();
        assertTrue(restart.getComponent().getClassName().endsWith("SplashScreen"));
        assertTrue(AppUtils.isPremiumUser());

        // The splash passes the ad-free user to the home, where the premium icon is gone.
        Activity splash = StartApp.launch(restart);
        Activity restarted = StartApp.next(splash);
        remoteConfig("enable_ads_config", "false");
        assertTrue(String.valueOf(restarted), restarted instanceof FileManagerMainActivity);
        assertEquals(View.GONE, restarted.findViewById(R.id.premiumicon).getVisibility());
    }

    /** Scrolls the home's card list until the view with the id is on the screen, as a user scrolls to a card. */
    static View scrollTo(Activity screen, int id) {
        // The first shown RecyclerView in the window, found depth-first, is taken as the card
        // list.
        RecyclerView list = firstList(screen.getWindow().getDecorView());
        View found = screen.findViewById(id);
        // Scrolls one position per pass until the view exists and is shown, with at most one pass
        // per adapter item.
        for (int i = 0; (found == null || !found.isShown()) && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            found = screen.findViewById(id);
        }
        assertNotNull(screen.getResources().getResourceEntryName(id), found);
        return found;
    }

    /** Scrolls the home's card list until a shown view carries the text. */
    static void scrollToText(Activity screen, String text) {
        RecyclerView list = firstList(screen.getWindow().getDecorView());
        // The same walk as scrollTo, but keyed on text through StartApp.findText. If the text
        // never appears, the assertion message names it.
        for (int i = 0; StartApp.findText(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        assertNotNull(text, StartApp.findText(list, text));
    }

    private static RecyclerView firstList(View view) {
        // Hidden lists are skipped, and the method returns null when the tree has no shown
        // RecyclerView.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void webScreensLoadTheirPagesAndGoBackAsTheirCodeSays() {
        // The intent is built from a WEBVIEW landing model carrying the page address and the
        // string "game".
        Intent push = GenericNotificationManager.getWebViewIntent(app, new NotificationModel("Play", "", null, null, "",
                GenericNotificationManager.LANDING_TYPE_WEBVIEW, "https://news.example/today", "game"));
        NotificationWVActivity wv = (NotificationWVActivity) StartApp.launch(push);
        WebView web = wv.findViewById(R.id.webViewN);
        assertEquals("https://news.example/today", shadowOf(web).getLastLoadedUrl());
        // Pressing back on the web screen shows an exit dialog. Its positive button opens the game
        // screen, which must load some page.
        wv.onBackPressed();
        idle();
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        StartApp.tap(exit.findViewById(R.id.tv_positive_exit_game));
        Activity game = StartApp.next(wv);
        assertTrue(String.valueOf(game), game instanceof AmezGameActivity);
        WebView gameWeb = game.findViewById(R.id.webViewN);
        assertNotNull(shadowOf(gameWeb).getLastLoadedUrl());
        // Back from the game screen starts the splash.
        game.onBackPressed();
        assertTrue(startedClass(game).endsWith("SplashScreen"));

        // The web game screen has no control in the first commit: it enters at its own intent, with the game's address.
        Activity inApp = StartApp.launch(new Intent(app, GameWebViewActivity.class).putExtra("url", "https://play.example/"));
        WebView page = findWebView(inApp.getWindow().getDecorView());
        assertEquals("https://play.example/", shadowOf(page).getLastLoadedUrl());
        ((GameWebViewActivity) inApp).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(inApp.isFinishing());
    }

    private static WebView findWebView(View view) {
        // A depth-first search that returns the first WebView, or null when the tree has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * With the old vault home switched on (Enable_DM_Hiderx), the PIN on the lock calculator opens it; its drawer's
     * uninstall-protection entry turns device admin on and off. The PIN was set through the vault's first entry
     * (HiderTest), whose result is stored here as that entry stores it.
     */
    @Test
    public void oldVaultHomeOpensAndItsUninstallProtectionTurnsDeviceAdminOnAndOff() {
        // The PIN 2468 matches the calculator keys tapped below, and the recovery question and
        // answer are stored alongside it.
        remoteConfig("Enable_DM_Hiderx", "true");
        com.beldarex.hiderx.HiderUtils.INSTANCE.saveString(app, "PASS_WORD", "2468");
        com.beldarex.hiderx.HiderUtils.INSTANCE.saveString(app, "hider_recovery_q", "First pet?");
        com.beldarex.hiderx.HiderUtils.INSTANCE.saveString(app, "hider_recovery_ans", "Rex");
        try {
            FileManagerMainActivity home = StartApp.home();
            StartApp.tap(home.findViewById(R.id.hiderx));
            // The vault entry passes through one screen before reaching the calculator.
            Activity calculator = StartApp.next(StartApp.next(home));
            assertEquals("CalculatorActivity", calculator.getClass().getSimpleName());
            // The calculator's keys 2, 4, 6, 8 and =.
            int[] digits = {com.beldarex.hiderx.R.id.hx_linear_form_binding_text3, com.beldarex.hiderx.R.id.hx_linear_form_binding_text5,
                    com.beldarex.hiderx.R.id.hx_linear_form_binding_text7, com.beldarex.hiderx.R.id.hx_linear_form_binding_text9,
                    com.beldarex.hiderx.R.id.hx_linear_form_binding_label};
            // Tapping the keys in order enters the PIN and then =, which opens the old vault home.
            for (int key : digits) StartApp.tap(calculator.findViewById(key));
            Activity vault = StartApp.next(calculator);
            assertTrue(String.valueOf(vault), vault instanceof com.beldarex.hiderx.activity.HomeScreenHiderxOld);

            StartApp.tap(vault.findViewById(com.beldarex.hiderx.R.id.hiderx_included_menu_drawer_toggle_old));
            androidx.drawerlayout.widget.DrawerLayout drawer = vault.findViewById(com.beldarex.hiderx.R.id.A0);
            View menu = vault.findViewById(com.beldarex.hiderx.R.id.V1);
            // Robolectric draws no frames: the drawer's slide runs as the screen's frames would run it.
            for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(menu); frame++) {
                drawer.computeScroll();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            assertTrue(drawer.isDrawerOpen(menu));
            idle();
            // The drawer entry is found by its text, and tapping it opens the uninstall-protection
            // screen.
            StartApp.tapText(vault.getWindow().getDecorView(), vault.getString(com.beldarex.hiderx.R.string.hx_uninstall_protection));
            Activity activity = StartApp.next(vault);
            assertTrue(String.valueOf(activity), activity instanceof UninstallPrevention);
            TextView state = activity.findViewById(com.beldarex.hiderx.R.id.a);
            // Protection starts off. Tapping the state text asks the system to add a device admin,
            // and the request names the admin component.
            assertEquals(activity.getString(shareit.sharekar.midrop.easyshare.copydata.R.string.protection_disabled), state.getText().toString());
            StartApp.tap(state);
            Intent ask = shadowOf(activity).peekNextStartedActivityForResult().intent;
            assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
            ComponentName admin = ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
            DevicePolicyManager dpm = activity.getSystemService(DevicePolicyManager.class);
            // The shadow policy manager makes that component active before the OK result arrives,
            // and the state text must then show enabled.
            shadowOf(dpm).setActiveAdmin(admin);
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
            assertEquals(activity.getString(com.beldarex.hiderx.R.string.protection_enabled), state.getText().toString());

            // A second tap shows a confirm dialog. Confirming removes the admin, and the text
            // returns to disabled.
            StartApp.tap(state);
            android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            StartApp.tap(confirm.findViewById(com.beldarex.hiderx.R.id.confirm_button));
            assertFalse(dpm.isAdminActive(admin));
            assertEquals(activity.getString(shareit.sharekar.midrop.easyshare.copydata.R.string.protection_disabled), state.getText().toString());
        } finally {
            // Runs even after a failed assertion: the three stored values are saved as null and
            // the flag is switched off.
            for (String key : new String[] {"PASS_WORD", "hider_recovery_q", "hider_recovery_ans"}) {
                com.beldarex.hiderx.HiderUtils.INSTANCE.saveString(app, key, null);
            }
            remoteConfig("Enable_DM_Hiderx", "false");
        }
    }

    /**
     * The server turns the store's review flow off (any other value asks the store, which is not here), so the return
     * from settings offers the app's own rate dialog; a low rating leads through feedback to the mail.
     */
    @Test
    public void rateDialogAfterSettingsSendsALowRatingThroughFeedback() {
        remoteConfig("show_review_dialog", "false");
        FileManagerMainActivity home = StartApp.home();
        // No dialog may be shown when the home opens.
        assertTrue("the update stand-in has no update: no sheet", ShadowDialog.getShownDialogs().isEmpty());
        SettingsBurger settings = openSettings(home);
        // Back finishes settings. Its result code is handed to the home by hand, because
        // Robolectric does not pass results between activities.
        click(settings, R.id.back);
        assertTrue(settings.isFinishing());
        shadowOf(home).receiveResult(new Intent(home, SettingsBurger.class), shadowOf(settings).getResultCode(), null);
        android.app.Dialog rate = null;
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds for a showing dialog that contains a view with id F0, which
        // is how the test tells the rate dialog apart from any other.
        while (rate == null && System.currentTimeMillis() < deadline) {
            idle();
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.F0) != null) rate = shown;
        }
        assertNotNull(rate);
        // Taps on G0 and then y0 close the dialog and open the feedback screen.
        StartApp.tap(rate.findViewById(R.id.G0));
        StartApp.tap(rate.findViewById(R.id.y0));
        idle();
        assertFalse(rate.isShowing());
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof NewFeedbackActivity);
        NewFeedbackActivity feedback = (NewFeedbackActivity) next;
        feedback.getBinding().editText.setText("Old downloads are not found");
        StartApp.tapText(feedback.getWindow().getDecorView(), feedback.getString(R.string.submit));
        idle();
        View guide = feedback.getSupportFragmentManager().findFragmentByTag("GuideFlowFragment").requireView();
        // The guide needs a tap on m0, text in D, and another tap on m0 before the mail intent is
        // started for result.
        StartApp.tap(guide.findViewById(R.id.m0));
        ((android.widget.EditText) guide.findViewById(R.id.D)).setText("Keep the list sorted");
        StartApp.tap(guide.findViewById(R.id.m0));
        Intent email = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The mail uses ACTION_SEND_MULTIPLE, and its text carries the issue and the added
        // thoughts under their labels.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Issue Content:-Old downloads are not found"));
        assertTrue(text, text.contains("Additional Thoughts:-Keep the list sorted"));
    }

    /**
     * The phone turns while the feedback's guide is open: the screen is made anew without a crash, back on the form
     * with the message kept, and submitting from there still leads through the guide to the mail.
     */
    @Test
    public void turningThePhoneInTheFeedbackGuideKeepsTheFormWorking() {
        SettingsBurger settings = openSettings(StartApp.home());
        click(settings, R.id.feedback);
        org.robolectric.android.controller.ActivityController<NewFeedbackActivity> controller =
                Robolectric.buildActivity(NewFeedbackActivity.class, StartApp.nextStarted(settings)).setup();
        controller.get().getBinding().editText.setText("Old downloads are not found");
        StartApp.tapText(controller.get().getWindow().getDecorView(), controller.get().getString(R.string.submit));
        idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("GuideFlowFragment"));
        // "+land" adds the landscape qualifier, and recreate then rebuilds the screen as a
        // rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        idle();
        NewFeedbackActivity feedback = controller.get();
        // After recreation no guide fragment is present, so the screen is back on the form.
        assertNull(feedback.getSupportFragmentManager().findFragmentByTag("GuideFlowFragment"));
        StartApp.tapText(feedback.getWindow().getDecorView(), feedback.getString(R.string.submit));
        idle();
        View guide = feedback.getSupportFragmentManager().findFragmentByTag("GuideFlowFragment").requireView();
        // This time the guide gets two taps on m0 and no extra text, and the mail still carries
        // the kept message.
        StartApp.tap(guide.findViewById(R.id.m0));
        StartApp.tap(guide.findViewById(R.id.m0));
        Intent email = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Issue Content:-Old downloads are not found"));
    }
}
