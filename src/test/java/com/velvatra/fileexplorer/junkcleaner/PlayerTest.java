package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.ixrovel.themelibrary.dbRoomStorage.RoomHistoryDb;
import android.os.Environment;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.example.common_player.activity.CommonPlayerMainActivity;
import com.example.resources.VideoDataHolder;
import com.ixrovel.addownplayer.ExoPlayerMainActivityFileManager;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;

import app.sleeptimer.SleepTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static File video(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        return f;
    }

    /** What a click on a video in the file manager's list hands over before it calls the home's startVideoPlayer. */
    private static CommonPlayerMainActivity openFromList(FileManagerMainActivity home, List<File> files, int clicked) {
        ArrayList<VideoFileInfo> list = new ArrayList<>();
        for (File f : files) {
            VideoFileInfo info = new VideoFileInfo();
            info.setFile_path(f.getPath());
            info.setFile_name(f.getName());
            list.add(info);
        }
        ExoPlayerDataHolder.setPlaylist(list);
        home.startVideoPlayer(clicked);
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof CommonPlayerMainActivity);
        return (CommonPlayerMainActivity) next;
    }

    /** The position the player's history database holds for the file (its database object lives as long as the process). */
    private static Long savedPosition(Context context, String path) throws Exception {
        SupportSQLiteDatabase db = RoomHistoryDb.Companion.getDatabase(context).getOpenHelper().getReadableDatabase();
        for (int i = 0; i < 50; i++) {
            try (Cursor c = db.query("SELECT lastPlayedDuration FROM RoomVideoHistoryEntity WHERE file_path = ?", new Object[]{path})) {
                if (c.moveToFirst()) return c.getLong(0);
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void job1_playsTheListWithControlsAndKeepsHistory() throws Exception {
        File a = video("a.mp4");
        File b = video("b.mp4");
        FileManagerMainActivity home = StartApp.home();
        CommonPlayerMainActivity player = openFromList(home, Arrays.asList(a, b), 0);
        assertNotNull(player.getExoPlayer());
        assertEquals(2, player.getExoPlayer().getMediaItemCount());
        assertEquals(b.getPath(), player.getExoPlayer().getMediaItemAt(1).mediaId);

        player.playIndex(0);
        assertEquals(a.getPath(), player.currentVideo().getFile_path());
        player.playNext();
        assertEquals(1, player.getExoPlayer().getCurrentMediaItemIndex());
        assertEquals(b.getPath(), player.currentVideo().getFile_path());
        player.playPrevious();
        assertEquals(0, player.getExoPlayer().getCurrentMediaItemIndex());

        player.getExoPlayer().pause();
        player.togglePlayPause();
        assertTrue(player.getExoPlayer().getPlayWhenReady());
        player.setSpeed(1.5f);
        assertEquals(1.5f, player.getExoPlayer().getPlaybackParameters().speed, 0.001f);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, player.cycleAspectRatio());
        player.setLockedState(true);
        assertFalse(player.getPlayerView().getUseController());
        player.setLockedState(false);

        player.closePlayer();
        assertTrue(player.isFinishing());
        assertNotNull("history row for the played file", savedPosition(player, a.getPath()));
    }

    @Test
    public void job2_sleepTimerPausesThePlayer() throws Exception {
        File a = video("c.mp4");
        FileManagerMainActivity home = StartApp.home();
        CommonPlayerMainActivity player = openFromList(home, Arrays.asList(a), 0);
        SleepTimer.Companion.init(player);
        SleepTimer.Companion.attachPlayer(player.getPlayerControl());
        assertTrue(player.getExoPlayer().getPlayWhenReady());
        SleepTimer.Companion.scheduleSleep(60_000);
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(player.getExoPlayer().getPlayWhenReady());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(player.getExoPlayer().getPlayWhenReady());
    }

    @Test
    public void job8_fileManagerPlayerActionOpensTheListedFile() throws Exception {
        File a = video("d.mp4");
        StartApp.home();
        VideoDataHolder.setVideoList(new ArrayList<>(Arrays.asList(a.getPath())));
        Intent intent = new Intent("ZX_VIDEO_PLAYER_ACTION_FILE_MANAGER").putExtra("pos", 0);
        Activity activity = StartApp.launch(intent);
        assertTrue(String.valueOf(activity), activity instanceof ExoPlayerMainActivityFileManager);
        assertFalse(activity.isFinishing());
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("d.mp4"));
    }
}
