/*
 * Drives the app's video player the way a user reaches it from the home screen, inside
 * Robolectric. Helper methods write media files into the device's Movies folder, tap the home's
 * Videos category and then a file to open the player, and read the controller's generated binding.
 * Each test then exercises one feature: playback controls and history, sleep timer, swipe
 * gestures, equalizer and filter trial, background service and mini bar, picture-in-picture, local
 * and online subtitles, casting, bookmarks and subtitle translation. MediaIndex is registered
 * before every test, and ClockedAudioTrack paces audio output by the clock. Files must be written
 * before the home is opened, since the tests expect them in the Videos list when they tap it.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import player.databinding.ControllerBinding;
import player.databinding.ControllerBindingImpl;
import player.databinding.ControllerBinding2;
import android.widget.TextView;
import androidx.media3.common.MediaItem;
import org.robolectric.shadows.ShadowDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaFormat;
import android.media.audiofx.Equalizer;
import androidx.media3.common.MimeTypes;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.ixrovel.themelibrary.dbRoomStorage.RoomHistoryDb;
import android.os.Environment;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.example.common_player.activity.CommonPlayerMainActivity;
import com.example.common_player.activity.TrialCountDownTimer;
import com.example.common_player.backgroundservice.CommonBackgroundPlayService;
import com.ixrovel.themelibrary.AdConfigCache;
import com.ixrovel.themelibrary.AppPreferences;
import com.velvodor.fenster.VideoFilter;
import com.velvodor.fenster.activity.EqualizerModel;
import com.velvodor.fenster.activity.MyApplication;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.example.resources.VideoDataHolder;
import com.ixrovel.addownplayer.ExoPlayerMainActivityFileManager;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;

import app.sleeptimer.SleepTimer;

import org.junit.Before;
import org.junit.Test;
import androidx.fragment.app.Fragment;
import com.simplemobiletools.filemanager.pro.ItemsListFragment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import android.media.AudioTrack;
import android.os.SystemClock;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ClockedAudioTrack is installed for every test here, so each AudioTrack the player creates
 * reports playback at real speed rather than finishing a 300 s file almost at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.ClockedAudioTrack.class)
public class PlayerTest {

    /**
     * Writes a file with a video name but no media content; its caller only checks that the name
     * is listed and shown, so nothing ever decodes it. An existing file of the same name is
     * overwritten.
     */
    private static File video(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is 2048 zero bytes; only the file's presence and name matter to the test
            // that uses it.
            out.write(new byte[2048]);
        }
        return f;
    }

    /**
     * A video of the given length in seconds in the device's Movies folder: the test host has no video codecs, so its
     * bytes are a real 8 kHz mono 16-bit PCM WAV file (silence; the player picks the extractor by the content), and a
     * pass-through raw-audio decoder is registered, as a device has one.
     */
    private static File wav(String name, int seconds) throws Exception {
        // Name under which the pass-through decoder is both listed and registered; the two calls
        // must use the same string for the player to find a usable codec for the WAV's raw audio.
        String codec = "test.raw.decoder";
        MediaFormat raw = new MediaFormat();
        raw.setString(MediaFormat.KEY_MIME, MimeTypes.AUDIO_RAW);
        // Clears codecs listed by an earlier call, so after each call exactly one raw-audio
        // decoder is listed.
        ShadowMediaCodecList.reset();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(codec)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(raw).build())
                .build());
        // Input and output buffers of 1024 bytes; the lambda copies each input buffer to the
        // output unchanged, so the PCM samples reach the AudioTrack as written.
        ShadowMediaCodec.addDecoder(codec, new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File f = new File(dir, name);
        // Data length is samples per second times 2 bytes per 16-bit mono sample times seconds:
        // for 300 s, 8000 × 2 × 300 = 4,800,000 bytes.
        int rate = 8000;
        int data = rate * 2 * seconds;
        // The canonical WAV header is 44 bytes, and RIFF stores its integers little-endian, hence
        // the byte order.
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: "WAVE" (4), the fmt chunk (8 +
        // 16) and the data chunk header (8) add 36 to the data, so 300 s gives 4,800,036.
        h.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        // The fmt chunk holds size 16, format 1 (PCM), 1 channel, the sample rate, byte rate 8000
        // × 2 = 16000, block align 2 and 16 bits per sample.
        h.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        // The data chunk header carries the sample byte count computed above, so the extractor
        // reads exactly the given duration.
        h.put("data".getBytes()).putInt(data);
        // A zero-filled 16-bit PCM buffer is silence.
        byte[] silence = new byte[data];
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(h.array());
            out.write(silence);
        }
        return f;
    }

    /**
     * Runs before each test so every test has MediaIndex answering the "media" authority before
     * the home is opened.
     */
    @Before
    public void mediaIndex() {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    /** The page of the category list that the home shows (its pager's resumed list); null while none is. */
    private static ItemsListFragment page(FileManagerMainActivity home) {
        // Returns null while the pager fragment is missing or not yet attached; play's wait keeps
        // polling until a page appears.
        if (home.getItemsListViewPagerFragment() == null || !home.getItemsListViewPagerFragment().isAdded()) return null;
        // Only a resumed ItemsListFragment counts, so pages the pager keeps alive off screen are
        // skipped.
        for (Fragment f : home.getItemsListViewPagerFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof ItemsListFragment && f.isResumed()) return (ItemsListFragment) f;
        }
        return null;
    }

    /** Taps the home's Videos category, then the named video in its list, as a user does; returns the player it opens. */
    private static CommonPlayerMainActivity play(FileManagerMainActivity home, String name) {
        StartApp.tapText(home.getWindow().getDecorView(), "Videos");
        // page(home) is looked up again on each poll because the resumed page can change while the
        // category loads; the wait ends once the file's name is on it.
        StartApp.waitUntil(name + " listed", () -> page(home) != null && StartApp.findText(page(home).requireView(), name) != null);
        StartApp.tapText(page(home).requireView(), name);
        // StartApp.next returns the activity the home started from the tap; the cast below is
        // checked first so a wrong screen fails with its name.
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof CommonPlayerMainActivity);
        return (CommonPlayerMainActivity) next;
    }

    /**
     * Opens a fresh home first, for tests that need no handle on the home themselves.
     */
    private static CommonPlayerMainActivity play(String name) {
        return play(StartApp.home(), name);
    }

    /** The controller's views (its binding's, as CustomController shows them). */
    private static ControllerBindingImpl controller(CommonPlayerMainActivity player) {
        // Cast to the generated Impl class so tests can reach its bound views, such as episodeText
        // and the numbered mboundView fields.
        ControllerBindingImpl c = (ControllerBindingImpl) player.getBinding().controller.mBinding;
        // Waits until the controller has filled in its clock text, which shows the binding has
        // been updated and its views can be tapped.
        StartApp.waitUntil("the controller shows the clock", () -> c.episodeText.getText().length() > 0);
        return c;
    }

    /**
     * The position the player's history database holds for the file, once it is at least [min] or after 5 s (the
     * player writes each row on a background thread; its database object lives as long as the process).
     */
    private static long savedPosition(Context context, String path, long min) throws Exception {
        // Reads the history table with plain SQL through the Room database's open helper, without
        // going through any DAO.
        SupportSQLiteDatabase db = RoomHistoryDb.Companion.getDatabase(context).getOpenHelper().getReadableDatabase();
        long saved = -1;
        // Polls at most 50 times, 100 ms apart, for about 5 s in all, and stops as soon as the
        // value reaches min; it returns -1 if no row ever appears, otherwise the last value read.
        for (int i = 0; i < 50 && saved < min; i++) {
            // Each cursor is closed before the sleep; only the first matching row is read.
            try (Cursor c = db.query("SELECT lastPlayedDuration FROM RoomVideoHistoryEntity WHERE file_path = ?", new Object[]{path})) {
                if (c.moveToFirst()) saved = c.getLong(0);
            }
            if (saved < min) Thread.sleep(100);
        }
        return saved;
    }

    @Test
    public void playsTheListWithControlsAndKeepsHistory() throws Exception {
        File b = wav("b.mp4", 300);
        File a = wav("a.mp4", 300);
        // b is made a minute older than a; the assertions below expect a at index 0 and b at index
        // 1, so the queue order follows this time.
        b.setLastModified(a.lastModified() - 60_000);
        CommonPlayerMainActivity player = play("a.mp4");
        assertNotNull(player.getExoPlayer());
        // Both files in the Movies folder are in the queue, not just the tapped one.
        assertEquals(2, player.getExoPlayer().getMediaItemCount());
        // Each media item's id is the file's path, which is how the test tells the items apart.
        assertEquals(b.getPath(), player.getExoPlayer().getMediaItemAt(1).mediaId);

        assertEquals(a.getPath(), player.currentVideo().getFile_path());
        ControllerBindingImpl c = controller(player);
        // The controller's Next moves the same ExoPlayer to index 1, and currentVideo follows it
        // to b.
        StartApp.tapText(c.getRoot(), "Next");
        assertEquals(1, player.getExoPlayer().getCurrentMediaItemIndex());
        assertEquals(b.getPath(), player.currentVideo().getFile_path());
        // In portrait the controller hides its own previous button (CustomController): the player view's is shown.
        StartApp.tap(player.getPlayerView().findViewById(androidx.media3.ui.R.id.exo_prev));
        assertEquals(0, player.getExoPlayer().getCurrentMediaItemIndex());

        // Pausing through the controller and resuming through the player view's own button both
        // act on the same ExoPlayer's playWhenReady.
        StartApp.tapText(c.getRoot(), "Pause");
        assertFalse(player.getExoPlayer().getPlayWhenReady());
        StartApp.tap(player.getPlayerView().findViewById(androidx.media3.ui.R.id.exo_play_pause));
        assertTrue(player.getExoPlayer().getPlayWhenReady());
        StartApp.tapText(c.getRoot(), "+10 s");
        // A tolerance of 1 s, since under ClockedAudioTrack playback keeps advancing between the
        // tap and the read.
        assertEquals(10_000, player.getExoPlayer().getCurrentPosition(), 1_000);
        // One tap on Speed steps from 1X to 1.25X, and the view model's label changes with it.
        StartApp.tapText(c.getRoot(), "Speed");
        assertEquals(1.25f, player.getExoPlayer().getPlaybackParameters().speed, 0.001f);
        assertEquals("1.25X", player.getControllerViewModel().getSpeedLabel().get());
        // Tapping the "1X" text returns playback to normal speed.
        StartApp.tapText(c.getRoot(), "1X");
        assertEquals(1f, player.getExoPlayer().getPlaybackParameters().speed, 0.001f);

        // The history row is written on a background thread after Close, so savedPosition polls;
        // 9,000 leaves slack under the 10 s skip.
        StartApp.tapText(c.getRoot(), "Close");
        assertTrue(player.isFinishing());
        assertTrue("history row for the played file, past the 10 s skip", savedPosition(player, a.getPath(), 9_000) >= 9_000);
    }

    @Test
    public void sleepTimerPausesThePlayer() throws Exception {
        wav("c.mp4", 300);
        CommonPlayerMainActivity player = play("c.mp4");
        // No control in the first commit opens the sleep timer: the test enters at SleepTimer itself.
        SleepTimer.Companion.init(player);
        SleepTimer.Companion.attachPlayer(player.getPlayerControl());
        assertTrue(player.getExoPlayer().getPlayWhenReady());
        // The sleep is 60,000 ms; idling 59 s stays short of it and 2 s more crosses it at 61 s,
        // so only the second check sees the pause.
        SleepTimer.Companion.scheduleSleep(60_000);
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(player.getExoPlayer().getPlayWhenReady());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(player.getExoPlayer().getPlayWhenReady());
    }

    /** A one-finger swipe on the view, from y0 to y1 at x, as the touch screen reports it. */
    private static void swipe(View view, float x, float y0, float y1) {
        // All events share the down time t; the moves fall at t+20 to t+80 and the lift at t+100.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 4; i++) {
            // Move i reaches a quarter further each time: from y0 = 300 to y1 = 600 the moves land
            // at 375, 450, 525 and 600.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y1, 0));
    }

    @Test
    public void swipesOnThePlayerSetBrightnessAndVolume() throws Exception {
        wav("j.mp4", 300);
        FileManagerMainActivity home = StartApp.home();
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starts the music stream at a third of its maximum (integer division: a maximum of 15
        // gives 5), leaving room for a swipe to raise it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 3, 0);
        CommonPlayerMainActivity player = play(home, "j.mp4");
        ControllerBinding controller = controller(player);

        DisplayMetrics dm = player.getResources().getDisplayMetrics();
        // Swipes down on the left quarter of the screen, from 30% to 60% of its height.
        swipe(controller.gestureOverlay, dm.widthPixels * 0.25f, dm.heightPixels * 0.3f, dm.heightPixels * 0.6f);
        float brightness = player.getWindow().getAttributes().screenBrightness;
        // The lower bound of 0.01 also rules out the window's unset value of -1, so the swipe must
        // have written a real brightness.
        assertTrue("a swipe down on the left darkens the screen: " + brightness, brightness >= 0.01f && brightness < 0.9f);

        Thread.sleep(450); // a touch within 400 ms of the last one is a double tap
        // Swipes up on the right three quarters across the screen, from 60% back to 30% of its
        // height.
        swipe(controller.gestureOverlay, dm.widthPixels * 0.75f, dm.heightPixels * 0.6f, dm.heightPixels * 0.3f);
        assertTrue("a swipe up on the right raises the volume",
                audio.getStreamVolume(AudioManager.STREAM_MUSIC) > max / 3);
        // The volume swipe must leave the brightness set by the first swipe exactly as it was.
        assertEquals(brightness, player.getWindow().getAttributes().screenBrightness, 0.0001f);
    }

    @Test
    public void fileManagerPlayerActionOpensTheListedFile() throws Exception {
        // A non-playable file is enough here: the test checks only that the player accepts the
        // list entry and shows its name.
        File a = video("d.mp4");
        StartApp.home();
        // No control on the home opens this player (the floating window's return does): the test enters at its intent.
        VideoDataHolder.setVideoList(new ArrayList<>(Arrays.asList(a.getPath())));
        Intent intent = new Intent("ZX_VIDEO_PLAYER_ACTION_FILE_MANAGER").putExtra("pos", 0);
        Activity activity = StartApp.launch(intent);
        assertTrue(String.valueOf(activity), activity instanceof ExoPlayerMainActivityFileManager);
        // Not finishing means the activity accepted the list entry instead of closing at once.
        assertFalse(activity.isFinishing());
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("d.mp4"));
    }

    @Test
    public void audioEffectsAndTheFilterTrialEndingForAnUnpaidUser() throws Exception {
        // No control in the first commit sets the audio effects: the test enters at MyApplication.setEqualizerModel.
        EqualizerModel bands = new EqualizerModel();
        // Levels are millibels as Equalizer takes them; the third band is left at its default, and
        // fourthBand appears as band index 3.
        bands.firstBand = 300;
        bands.secondBand = -300;
        bands.fourthBand = 600;
        MyApplication.setEqualizerModel(bands);
        wav("g.mp4", 300);
        CommonPlayerMainActivity player = play("g.mp4");

        Equalizer eq = player.getEqualizer();
        assertNotNull("the player applies the saved equalizer", eq);
        assertTrue(eq.getEnabled());
        assertEquals(300, eq.getBandLevel((short) 0));
        assertEquals(-300, eq.getBandLevel((short) 1));
        assertEquals(600, eq.getBandLevel((short) 3));

        // The remote config gives one minute of free trial; filter 2 is free, the others are paid.
        java.util.Map<String, Object> config = new java.util.HashMap<>();
        // Defaults are returned for a key that has no fetched value, and nothing is fetched here,
        // so these are the values the player reads.
        config.put("free_hdr_filter_config_30_jul_2026", "{\"free_filter_indices\":[2],\"trial_time\":1}");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        StartApp.online(player);
        // Idling the main looper runs the work the tap posted, so the filter panel is shown before
        // its visibility is read.
        StartApp.tap(player.getBinding().show);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, player.getBinding().fl.getVisibility());
        androidx.recyclerview.widget.RecyclerView filters = player.getLayoutFilterBinding().recyclerViewMain;
        // The panel lists seven filters; the row at position 1 is the HDR filter checked below.
        assertEquals(7, filters.getAdapter().getItemCount());
        View hdrRow = filters.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Free Trial", ((TextView) hdrRow.findViewById(com.example.common_player.R.id.u1)).getText().toString());

        // Picking HDR during the trial applies it, checks the switch and records the trial's start
        // time.
        StartApp.tap(hdrRow);
        assertEquals(VideoFilter.HDR, player.getVideoFilter());
        assertTrue(player.getBinding().show.isChecked());
        assertTrue(AppPreferences.getHdrTrialStartTime() > 0);
        // After 1 s the label counts down; 60 s more makes 61 s, past the one-minute trial, so the
        // filter is removed and the label changes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(player.getBinding().noiseDNR.getText().toString().startsWith("Remaining"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(VideoFilter.NONE, player.getVideoFilter());
        assertEquals("Trial expired", player.getBinding().noiseDNR.getText().toString());
        assertFalse(player.getBinding().show.isChecked());

        // Trial over, unpaid: a paid filter stays off and the panel's switch opens the premium screen.
        ShadowLooper.idleMainLooper();
        hdrRow = filters.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Pro", ((TextView) hdrRow.findViewById(com.example.common_player.R.id.u1)).getText().toString());
        StartApp.tap(hdrRow);
        assertEquals(VideoFilter.NONE, player.getVideoFilter());
        // touch is used instead of tap because the switch acts on raw touch events, not on clicks.
        touch(player.getLayoutFilterBinding().mainswitch);
        // The premium screen is only checked as a started intent; the switch itself stays
        // unchecked.
        Intent premium = StartApp.nextStarted(player);
        assertEquals(com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity.class.getName(),
                premium.getComponent().getClassName());
        assertFalse(player.getLayoutFilterBinding().mainswitch.isChecked());
        StartApp.tap(player.getLayoutFilterBinding().imgCancel);
        assertEquals(View.GONE, player.getBinding().fl.getVisibility());
    }

    /** A finger down and up on the shown control (its touch listener reads the touch, not the click). */
    private static void touch(View view) {
        // Waits until the view is laid out with a size, so the centre point computed next lies
        // inside it.
        StartApp.waitUntil("the control shows", () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The lift comes 50 ms after the press, and the looper is idled so the listener's posted
        // work runs before the caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBackgroundButtonKeepsTheSoundPlayingAndTheHomesMiniBarDrivesIt() throws Exception {
        File f = wav("f.mp4", 300);
        File e = wav("e.mp4", 300);
        // f is a minute older than e, placing f after e in the queue the service later steps
        // through.
        f.setLastModified(e.lastModified() - 60_000);
        for (File file : Arrays.asList(e, f)) {
            // ShadowMediaPlayer needs media info registered for each data source it is asked to
            // play; here 300,000 ms of duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        }
        FileManagerMainActivity home = StartApp.home();
        CommonPlayerMainActivity player = play(home, "e.mp4");
        android.app.Instrumentation host = ShadowInstrumentation.getInstrumentation();
        // Stops the home as Android does while another activity covers it, so it can be brought
        // back later and reconnect.
        host.callActivityOnStop(home);
        // Drains every service started so far, so the next read returns only what the Background
        // button starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        StartApp.tapText(controller(player).getRoot(), "Background");
        assertFalse(player.getExoPlayer().getPlayWhenReady());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // Android runs the started service and connects the home to it as the home comes back.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the player hands the list to the background service", start);
        assertEquals(CommonBackgroundPlayService.class.getName(), start.getComponent().getClassName());
        // Builds the service from the started intent, creates it and delivers that intent with
        // flags 0 and start id 1.
        CommonBackgroundPlayService service =
                Robolectric.buildService(CommonBackgroundPlayService.class, start).create().startCommand(0, 1).get();
        assertTrue(service.isPlaying());
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("e.mp4", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
        // The instrumentation shadow keeps a private unbindableComponents list, reached by
        // reflection; the service's component is taken out of it so the home's bind can succeed.
        java.lang.reflect.Field unbindable = ShadowInstrumentation.class.getDeclaredField("unbindableComponents");
        unbindable.setAccessible(true);
        ((List<?>) unbindable.get(org.robolectric.shadow.api.Shadow.extract(host))).remove(start.getComponent());
        // Binding to the service's component now hands the home the binder that service returns
        // from onBind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(start.getComponent(), service.onBind(start));
        // Restart, start and resume in this order bring the home back to the foreground, where it
        // binds to the running service.
        host.callActivityOnRestart(home);
        host.callActivityOnStart(home);
        host.callActivityOnResume(home);

        View bar = home.findViewById(com.simplemobiletools.filemanager.pro.R.id.fl_app_base_bar);
        StartApp.waitUntil("the mini bar shows the title", () -> StartApp.findText(bar, "e.mp4") != null);
        // Each tap on a bar view is checked through the service behind it: the current file moves
        // to f, then back to e, playback toggles off and on, and the last tap hides the bar.
        StartApp.tap(bar.findViewById(com.simplemobiletools.filemanager.pro.R.id.b0));
        assertEquals(f.getPath(), service.getCurrentVideo().getFile_path());
        StartApp.waitUntil("the next title", () -> StartApp.findText(bar, "f.mp4") != null);
        StartApp.tap(bar.findViewById(com.simplemobiletools.filemanager.pro.R.id.e0));
        assertEquals(e.getPath(), service.getCurrentVideo().getFile_path());
        StartApp.tap(bar.findViewById(com.simplemobiletools.filemanager.pro.R.id.d0));
        assertFalse(service.isPlaying());
        StartApp.tap(bar.findViewById(com.simplemobiletools.filemanager.pro.R.id.d0));
        assertTrue(service.isPlaying());
        StartApp.tap(bar.findViewById(com.simplemobiletools.filemanager.pro.R.id.e));
        assertEquals(View.GONE, bar.getVisibility());
        Intent stop;
        // Skips other started services until the one carrying "action_stop"; the assertion fails
        // if the queue runs out first.
        do {
            stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the close stops the service", stop);
        } while (!"action_stop".equals(stop.getAction()));
        // Delivers the stop intent as Android would, with start id 2 after the first start.
        service.onStartCommand(stop, 0, 2);
        assertFalse(service.isPlaying());
        assertFalse(CommonBackgroundPlayService.Companion.isServiceRunning());
    }

    @Test
    public void backEntersPictureInPictureAndReturnsToTheFullPlayer() throws Exception {
        wav("h.mp4", 300);
        FileManagerMainActivity home = StartApp.home();
        // Turns on the device's picture-in-picture feature, which the player checks before
        // entering it.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // The cache is static and outlives the test, so the finally block removes this key again.
        AdConfigCache.valueCache.put("pip_screen_config", 1L);
        try {
            CommonPlayerMainActivity player = play(home, "h.mp4");
            // With picture-in-picture available, Back keeps playing in a small window instead of
            // finishing the player.
            player.onBackPressed();
            assertTrue(player.isInPictureInPictureMode());
            assertFalse(player.isFinishing());
            assertTrue(player.getExoPlayer().getPlayWhenReady());
            // The test calls the mode callback itself: in picture-in-picture the player view's
            // controller is turned off, and back in full screen it returns.
            player.onPictureInPictureModeChanged(true, new Configuration());
            assertFalse(player.getPlayerView().getUseController());

            player.onPictureInPictureModeChanged(false, new Configuration());
            assertTrue(player.getPlayerView().getUseController());
            assertFalse(player.isFinishing());
        } finally {
            AdConfigCache.valueCache.remove("pip_screen_config");
        }
    }

    @Test
    public void subtitleFileFromTheDeviceIsShownWithTheVideo() throws Exception {
        File v = wav("i.mp4", 300);
        // The subtitle sits beside the video with the same base name, in the folder the player's
        // subtitle sheet lists.
        File srt = new File(v.getParentFile(), "i.srt");
        try (FileOutputStream out = new FileOutputStream(srt)) {
            out.write("1\n00:00:00,000 --> 00:00:05,000\nHello\n\n".getBytes());
        }
        CommonPlayerMainActivity player = play("i.mp4");
        // No control in the first commit opens the subtitle sheet: the test enters at onSubtitleClick.
        player.onSubtitleClick();
        // Picking the file in the sheet loads it into the current item.
        StartApp.tapText(shown(ShadowDialog.getLatestDialog()), "i.srt");

        assertEquals(srt.getAbsolutePath(), player.getSubtitlePath());
        // The chosen subtitle is stored per video under the decimal text of the path's hashCode,
        // which can be negative, such as "-12345".
        assertEquals(srt.getAbsolutePath(), AppPreferences.getString(player, "" + v.getPath().hashCode()));
        MediaItem item = player.getExoPlayer().getCurrentMediaItem();
        // The current media item is rebuilt with the subtitle as its first subtitle configuration.
        assertEquals(Uri.fromFile(srt), item.localConfiguration.subtitleConfigurations.get(0).uri);
        assertTrue(player.getExoPlayer().getPlayWhenReady());
    }

    @Test
    public void onlineSearchListsTheServiceResultsAndLoadsTheChosenSubtitle() throws Exception {
        wav("holiday.mp4", 300);
        // Only the French file is written, into a temporary folder; the results asserted below
        // show which of the three registered entries the search keeps.
        File offered = java.nio.file.Files.createTempDirectory("subtitles").toFile();
        File fr = new File(offered, "holiday.fr.srt");
        try (FileOutputStream out = new FileOutputStream(fr)) {
            out.write("1\n00:00:00,000 --> 00:00:05,000\nBonjour\n\n".getBytes());
        }
        try (subtitles.server.LocalSubtitleServer service = new subtitles.server.LocalSubtitleServer()) {
            service.add(fr, "fre");
            service.add(new File(offered, "holiday.en.srt"), "eng");
            service.add(new File(offered, "other.fr.srt"), "fre");
            // The URL field is static, so each test that searches sets it again before opening the
            // player.
            com.masterwok.opensubtitlesandroid.OpenSubtitlesUrlBuilder.baseUrl = service.getSearchUrl();
            CommonPlayerMainActivity player = play("holiday.mp4");
            player.onSubtitleClick();
            StartApp.tapText(shown(ShadowDialog.getLatestDialog()), "Search online");

            androidx.appcompat.app.AlertDialog search = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The search field starts with the video's name minus its extension.
            assertEquals("holiday", ((TextView) search.findViewById(com.velvodor.fenster.R.id.v)).getText().toString());
            // The language list opens from the current choice, English; French is picked and
            // confirmed before the search dialog's own OK.
            StartApp.tapText(shown(search), "English");
            Dialog languages = ShadowDialog.getLatestDialog();
            StartApp.tapText(shown(languages), "French");
            StartApp.tap(((androidx.appcompat.app.AlertDialog) languages).getButton(Dialog.BUTTON_POSITIVE));
            StartApp.tap(search.getButton(Dialog.BUTTON_POSITIVE));
            runSubtitleService();

            // The results dialog is found through its fragment's tag.
            Dialog results = ((androidx.fragment.app.DialogFragment) player.getSupportFragmentManager()
                    .findFragmentByTag("SubtitleListFragment")).getDialog();
            assertEquals(null, StartApp.findText(shown(results), "holiday.en.srt"));
            assertEquals(null, StartApp.findText(shown(results), "other.fr.srt"));
            StartApp.tapText(shown(results), "holiday.fr.srt");
            StartApp.tap(((androidx.appcompat.app.AlertDialog) results).getButton(Dialog.BUTTON_POSITIVE));
            runSubtitleService();

            // The download lands in the app's subtitle folder under the file's own name.
            File loaded = new File(com.ixrovel.themelibrary.dbstorage.StorageUtils.getSubtitleStorageDir(player), "holiday.fr.srt");
            assertEquals(loaded.getAbsolutePath(), player.getSubtitlePath());
            assertEquals("1\n00:00:00,000 --> 00:00:05,000\nBonjour\n\n", new String(java.nio.file.Files.readAllBytes(loaded.toPath())));
            assertEquals(Uri.fromFile(loaded), player.getExoPlayer().getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0).uri);
            // The video's path is no folder: the subtitle went to the app's folder, which later downloads use at once.
            assertTrue(AppPreferences.getBooleanWithDefault(player, "IS_SUBTITLE_NEW_PATH_ENABLE", false));
        }
    }

    @Test
    public void anOnlineSearchWithoutResultsSaysSoAndReopensTheSearch() throws Exception {
        try (subtitles.server.LocalSubtitleServer service = new subtitles.server.LocalSubtitleServer()) {
            com.masterwok.opensubtitlesandroid.OpenSubtitlesUrlBuilder.baseUrl = service.getSearchUrl();
            wav("quiet.mp4", 300);
            CommonPlayerMainActivity player = play("quiet.mp4");
            player.onSubtitleClick();
            StartApp.tapText(shown(ShadowDialog.getLatestDialog()), "Search online");
            androidx.appcompat.app.AlertDialog search = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // Searches straight away, with the default name and language.
            StartApp.tap(search.getButton(Dialog.BUTTON_POSITIVE));
            runSubtitleService();

            // With no results, the test expects a toast, the search dialog still open for another
            // try, and no results fragment.
            assertEquals(player.getString(com.ixrovel.themelibrary.R.string.g0), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertTrue(search.isShowing());
            assertEquals(null, player.getSupportFragmentManager().findFragmentByTag("SubtitleListFragment"));
        }
    }

    /** The dialog's window as the screen shows it, once the posted work is done. */
    private static View shown(Dialog dialog) {
        // Idles first so the dialog's posted setup has run before its views are searched.
        ShadowLooper.idleMainLooper();
        return dialog.getWindow().getDecorView();
    }

    /** Runs the subtitle service's queued request, as the device's service thread would, and hands its answer back. */
    private static void runSubtitleService() {
        // Idling lets the queued startService call happen before the started services are read.
        ShadowLooper.idleMainLooper();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(started);
        } while (!com.velvodor.fenster.subtitle.SubtitleIntentService.class.getName().equals(started.getComponent().getClassName()));
        // The request runs on the test thread through onHandleIntent, then the looper is idled so
        // the answer posted back to the UI is handled.
        Robolectric.buildIntentService(com.velvodor.fenster.subtitle.SubtitleIntentService.class, started).create().get().onHandleIntent(started);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void castSendsTheVideoToTheDeviceWhichPlaysItFromTheLocalWebServer() throws Exception {
        File l = wav("l.mp4", 300);
        File a = wav("k.mp4", 300);
        // l is a minute older than k, so k is first in the queue and l can be tapped in the queue
        // sheet.
        l.setLastModified(a.lastModified() - 60_000);
        FileManagerMainActivity home = StartApp.home();
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(java.net.InetAddress.getByName("127.0.0.1"));
        // The Wi-Fi address is set to loopback, so the URL built for the device points at this
        // host, as asserted below.
        shadowOf((android.net.wifi.WifiManager) home.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        CommonPlayerMainActivity player = play(home, "k.mp4");
        StartApp.tap(controller(player).mboundView60);
        assertNotNull("no device yet: the route chooser looks for one",
                player.getSupportFragmentManager().findFragmentByTag("cast_route_chooser"));

        com.google.android.gms.cast.framework.SessionManager sessions =
                com.google.android.gms.cast.framework.CastContext.getSharedInstance(player).getSessionManager();
        // Stays null until the server is built, so the finally block destroys it only if it was
        // started.
        org.robolectric.android.controller.ServiceController<com.velvodor.fenster.cromecast.WebService> web = null;
        try {
            com.google.android.gms.cast.framework.media.RemoteMediaClient device =
                    sessions.connectStandInDevice().getRemoteMediaClient();
            StartApp.waitUntil("the device gets the queue", () -> device.getCurrentItem() != null);
            String url = device.getCurrentItem().getMedia().getContentId();
            assertTrue(url, url.startsWith("http://127.0.0.1:8080/"));
            // Once the device has the queue, local playback is paused.
            assertFalse(player.getExoPlayer().getPlayWhenReady());

            Activity expanded = StartApp.next(player);
            assertTrue(String.valueOf(expanded), expanded instanceof com.velvodor.fenster.cromecast.ExpandedControlsActivity);
            assertEquals("k.mp4", String.valueOf(((androidx.appcompat.app.AppCompatActivity) expanded).getSupportActionBar().getSubtitle()));
            // The queue sheet lists the player's files, and tapping l switches what the device
            // plays.
            StartApp.tap(expanded.findViewById(com.velvodor.fenster.R.id.queue));
            View sheet = shown(ShadowDialog.getLatestDialog());
            assertNotNull(StartApp.findText(sheet, "k.mp4"));
            StartApp.tapText(sheet, "l.mp4");
            StartApp.waitUntil("the device plays the tapped video", () -> device.getCurrentItem().getMedia().getContentId().endsWith("/l.mp4"));

            Intent start;
            // Drains started services until the WebService one, ending at null if none was
            // started.
            do {
                start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (start != null && !start.getComponent().getClassName().endsWith("WebService"));
            assertNotNull("the local web server is started", start);
            web = Robolectric.buildService(com.velvodor.fenster.cromecast.WebService.class, start).create().startCommand(0, 1);
            // The served body must equal k's file bytes exactly, so the server hands out the file
            // unchanged.
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(a.toPath()), fetch(url));
        } finally {
            // The server and the cast session are ended even on failure, since the shared cast
            // context would otherwise carry the session into later tests.
            if (web != null) web.destroy();
            sessions.endCurrentSession(true);
        }
    }

    /** The body at the URL, as the cast device reads it; the server may still be starting. */
    private static byte[] fetch(String url) throws Exception {
        // Retries only on a refused connection, up to 51 attempts 100 ms apart (about 5 s); any
        // other error fails at once.
        for (int i = 0; ; i++) {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                try (java.io.InputStream in = c.getInputStream()) {
                    return in.readAllBytes();
                }
            } catch (java.net.ConnectException e) {
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void bookmarkAddedAtThePositionIsListedAndJumpsBack() throws Exception {
        wav("m.mp4", 300);
        CommonPlayerMainActivity player = play("m.mp4");
        ControllerBindingImpl controller = controller(player);
        // Paused first, so the position stays at 10 s while the bookmark is added.
        StartApp.tapText(controller.getRoot(), "Pause");
        StartApp.tapText(controller.getRoot(), "+10 s");
        StartApp.waitUntil("at 10 s", () -> player.getExoPlayer().getCurrentPosition() / 1000 == 10);

        StartApp.tap(controller.nextButton);
        ControllerBinding2 panel = player.getSubtitleController2();
        assertNotNull("more options opens the bookmark panel", panel);
        StartApp.waitUntil("the bookmarks are loaded", () -> panel.recyclerView.getAdapter() != null);
        StartApp.tap(panel.imageView);
        // Adding a bookmark lists one row.
        StartApp.waitUntil("one bookmark listed", () -> panel.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = panel.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        String time = ((TextView) row.findViewById(com.velvodor.fenster.R.id.f)).getText().toString();
        // A prefix of "0:1" accepts any time from 0:10 to 0:19 in a minutes-and-seconds display.
        assertTrue(time, time.startsWith("0:1"));

        StartApp.tapText(controller.getRoot(), "+10 s");
        StartApp.tapText(controller.getRoot(), "+10 s");
        // Two more skips move to 30 s, so the jump back is a clear move away from it.
        StartApp.waitUntil("at 30 s", () -> player.getExoPlayer().getCurrentPosition() / 1000 == 30);
        StartApp.tap(row);
        // The window from 9 s to 12 s allows for rounding and for playback after the seek.
        StartApp.waitUntil("back at the bookmark", () -> player.getExoPlayer().getCurrentPosition() / 1000 >= 9
                && player.getExoPlayer().getCurrentPosition() / 1000 <= 12);
        // Dismisses the bookmark panel's dialog.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * Robolectric's AudioTrack counts each frame written as played at once, so a file plays through as fast as it is
     * read (a 300 s WAV in a second or two, after which the player closes at the end of its list). Here the written
     * frames play while the track plays, at its sample rate by the device's clock, as a device's output plays them.
     */
    @Implements(AudioTrack.class)
    public static class ClockedAudioTrack extends ShadowAudioTrack {
        /**
         * The real track, read for its play state and sample rate.
         */
        @RealObject private AudioTrack track;
        /**
         * Milliseconds already played in earlier playing spans.
         */
        private long playedMs;
        /**
         * Start of the current playing span by elapsedRealtime, or -1 while not playing.
         */
        private long playingSince = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            // elapsedRealtime advances with Robolectric's clock when the looper is idled, so the
            // head moves only as the test lets time pass.
            long now = SystemClock.elapsedRealtime();
            boolean playing = track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
            // A span opens on the first read that finds the track playing and closes on the first
            // read that finds it stopped, adding its length; reads that find no change of state
            // leave the span as it is.
            if (playing && playingSince < 0) playingSince = now;
            if (!playing && playingSince >= 0) {
                playedMs += now - playingSince;
                playingSince = -1;
            }
            long ms = playedMs + (playingSince < 0 ? 0 : now - playingSince);
            // Frames are milliseconds times rate over 1000: at 8000 Hz, 2,500 ms gives 20,000
            // frames, never more than the frames written that the shadow itself counts.
            return (int) Math.min(super.getPlaybackHeadPosition(), ms * track.getSampleRate() / 1000);
        }
    }

    @Test
    public void aiTranslationShowsTheSubtitleInThePickedLanguage() throws Exception {
        File v = wav("trip.mp4", 300);
        File srt = new File(v.getParentFile(), "trip.srt");
        try (FileOutputStream out = new FileOutputStream(srt)) {
            out.write("1\n00:00:00,000 --> 00:00:05,000\nGood morning\n\n".getBytes());
        }
        try (translate.server.LocalTranslateServer service = new translate.server.LocalTranslateServer()) {
            // The local server answers this text with this translation for target "ar".
            service.translate("ar", "Good morning", "Sabah al-khair");
            com.zenrera.textrecognizer.textrec.Translation.setTranslateUrl(service.getUrl());
            CommonPlayerMainActivity screen = play("trip.mp4");
            StartApp.online(screen);
            // The local subtitle is loaded first, so there is a file for the AI option to
            // translate.
            screen.onSubtitleClick();
            StartApp.tapText(shown(ShadowDialog.getLatestDialog()), "trip.srt");
            screen.onSubtitleClick();
            StartApp.tapText(shown(ShadowDialog.getLatestDialog()), "AI subtitle");

            // An unpaid user is offered the reward ad first; it never fills, and the code goes on to the language dialog.
            StartApp.waitUntil("reward offer", () -> StartApp.findText(shown(ShadowDialog.getLatestDialog()), "Watch ad") != null);
            StartApp.tapText(shown(ShadowDialog.getLatestDialog()), "Watch ad");
            StartApp.waitUntil("language dialog", () -> StartApp.findText(shown(ShadowDialog.getLatestDialog()), "English >") != null);
            Dialog translate = ShadowDialog.getLatestDialog();
            StartApp.tapText(shown(translate), "English >");
            StartApp.waitUntil("languages", () -> StartApp.findText(shown(ShadowDialog.getLatestDialog()), "Arabic") != null);
            Dialog languages = ShadowDialog.getLatestDialog();
            StartApp.tapText(shown(languages), "Arabic");
            StartApp.tapText(shown(languages), "Done");
            // The picked language replaces English on the dialog's selector.
            assertNotNull(StartApp.findText(shown(translate), "Arabic >"));
            StartApp.tapText(shown(translate), "Translate");

            // The translated file is written beside the others with a "_translated.srt" suffix and
            // loaded as the current subtitle.
            StartApp.waitUntil("translated subtitle", () -> screen.getSubtitlePath() != null && screen.getSubtitlePath().endsWith("_translated.srt"));
            File shown = new File(screen.getSubtitlePath());
            assertEquals("1\n00:00:00,000 --> 00:00:05,000\nSabah al-khair\n\n", new String(java.nio.file.Files.readAllBytes(shown.toPath())));
            assertEquals(Uri.fromFile(shown), screen.getExoPlayer().getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0).uri);
            // Exactly one request went out, for Arabic.
            assertEquals(Arrays.asList("ar"), service.getTargets());
        }
    }

    @Test
    public void thePlayersNextButtonKeepsWhereTheLeftVideoStopped() throws Exception {
        File b = wav("b.mp4", 300);
        File a = wav("a.mp4", 300);
        b.setLastModified(a.lastModified() - 60_000);
        CommonPlayerMainActivity player = play("a.mp4");
        ControllerBindingImpl c = controller(player);
        // a is left at about 10 s; the assertion allows 9,000 for slack.
        StartApp.tapText(c.getRoot(), "+10 s");
        // The player view's own next button moves the player on to b.
        StartApp.tap(player.getPlayerView().findViewById(androidx.media3.ui.R.id.exo_next));
        assertEquals(1, player.getExoPlayer().getCurrentMediaItemIndex());
        // The history row is written on a background thread, so savedPosition polls for it.
        assertTrue("a's history row keeps the 10 s it was left at", savedPosition(player, a.getPath(), 9_000) >= 9_000);
    }

    /** A video whose name holds a space and a plus is cast as well: the device reads it from the local web server. */
    @Test
    public void castSendsAVideoWhoseNameHasASpaceAndAPlus() throws Exception {
        // A space and a plus in the name must survive the way the URL is built and served: the
        // fetched body has to equal the file.
        File a = wav("my clip+1.mp4", 300);
        FileManagerMainActivity home = StartApp.home();
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(java.net.InetAddress.getByName("127.0.0.1"));
        shadowOf((android.net.wifi.WifiManager) home.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        CommonPlayerMainActivity player = play(home, "my clip+1.mp4");
        StartApp.tap(controller(player).mboundView60);
        com.google.android.gms.cast.framework.SessionManager sessions =
                com.google.android.gms.cast.framework.CastContext.getSharedInstance(player).getSessionManager();
        org.robolectric.android.controller.ServiceController<com.velvodor.fenster.cromecast.WebService> web = null;
        try {
            com.google.android.gms.cast.framework.media.RemoteMediaClient device =
                    sessions.connectStandInDevice().getRemoteMediaClient();
            StartApp.waitUntil("the device gets the queue", () -> device.getCurrentItem() != null);
            String url = device.getCurrentItem().getMedia().getContentId();
            Intent start;
            do {
                // Drains started services until the WebService one, ending at null if none was
                // started.
                start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (start != null && !start.getComponent().getClassName().endsWith("WebService"));
            assertNotNull("the local web server is started", start);
            web = Robolectric.buildService(com.velvodor.fenster.cromecast.WebService.class, start).create().startCommand(0, 1);
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(a.toPath()), fetch(url));
        } finally {
            // Stops the server and ends the shared cast session, even if an assertion failed.
            if (web != null) web.destroy();
            sessions.endCurrentSession(true);
        }
    }
}
