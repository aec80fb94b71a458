/*
 * Drives the cleaner end to end under Robolectric. setUp writes a temp file, a log, an APK and an
 * empty folder into external storage, and registers MediaIndex as the "media" provider. Each test
 * opens the cleaner from the home's bottom bar, runs a scan and checks the groups, their sizes and
 * what cleaning deletes. Groups are looked up by numeric id among the scan adapter's visible
 * items: the assertions put temp and log files in 1, empty folders in 2 and APKs in 4. Frames stay
 * paused, so idle moves the main looper clock while background threads get real time to finish.
 * The two charging tests start the charging screen directly and check the system settings its
 * optimise button changes.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.alterel.JunkCleanFragment;
import app.ui.binding4.LoadingListBinding;
import app.ui.binding4.ResultPageBinding;
import app.ui.binding4.ScanResultBinding;
import com.example.alterel.AlteRelMainActivity;
import com.example.alterel.CleanFragment;
import com.example.alterel.ExpandableItem;
import com.example.alterel.databinding.ParentItemBinding;
import com.example.fastcharging.FastChargeMainScreen;
import com.example.fastcharging.databinding.FastChargeBinding;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

/** The cleaner (scan, clean, large files) reached from the home's bottom bar, and the charging screen. */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
    /**
     * Fixtures rebuilt before each test. They sit under Environment.getExternalStorageDirectory so
     * the cleaner's storage walk reaches them.
     */
    private File root;
    private File tmp;
    private File log;
    private File emptyDir;
    private File apk;

    /**
     * Creates parent folders as needed and fills the file with the given number of zero bytes.
     * Only the size matters to the cleaner's totals: 1000 + 2000 for the temp and log files gives
     * the 3000 checked later. Returns the file so it can be assigned to a field in one line.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Each pass moves the paused main looper 200 ms of clock, then sleeps 20 ms of wall time, so
     * both posted UI work and real background threads make progress. idle(300) runs about 15
     * passes and advances the looper clock by roughly 3 s.
     */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping until the deadline instead of
                // aborting.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Before
    public void setUp() throws IOException {
        root = Environment.getExternalStorageDirectory();
        // Registers MediaIndex under the "media" authority so the cleaner's APK query has a
        // provider to answer it. This is done before any activity starts.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        tmp = write(new File(root, "Download/session.tmp"), 1000);
        log = write(new File(root, "Logs/app.log"), 2000);
        apk = write(new File(root, "Download/game.apk"), 3000);
        // The folder gets no files, so the scan sees it as empty.
        emptyDir = new File(root, "Old/Empty");
        emptyDir.mkdirs();
    }

    /** Home → Clean Master in the bottom bar. */
    private static AlteRelMainActivity openCleaner() {
        FileManagerMainActivity home = StartApp.home();
        // The cleaner's ring and pulse animations repeat for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        StartApp.tap(home.findViewById(com.simplemobiletools.filemanager.pro.R.id.clean_master_btmnav_colored));
        // The cast fails the test if the activity started from home is not the cleaner. The 300 ms
        // idle then lets it finish starting up.
        AlteRelMainActivity cleaner = (AlteRelMainActivity) StartApp.next(home);
        idle(300);
        return cleaner;
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static ScanResultBinding screen(Activity activity) {
        // The first child of android.R.id.content is the root view the activity set as its
        // content, bound here as the scan result layout.
        return ScanResultBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Returns the first added fragment of the requested type, or null while none is attached.
     * Callers poll on that null.
     */
    private static <T extends Fragment> T fragment(AlteRelMainActivity cleaner, Class<T> type) {
        for (Fragment f : cleaner.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    /** Taps "Scan junk" and waits until the walk of the storage and the APK query are both in. */
    private static CleanFragment scan(AlteRelMainActivity cleaner) {
        StartApp.tapText(content(cleaner), "Scan junk");
        idle(300);
        CleanFragment scan = fragment(cleaner, CleanFragment.class);
        assertNotNull(scan);
        // Polls for up to 50 rounds of 200 ms until the scan is complete, the APK group (4) has
        // children and the temp/log group (1) has a nonzero size. Because of short-circuit
        // evaluation, parent is only called once getScanCompleted is true, since parent throws
        // while a group is not yet listed. If the loop times out it ends quietly and the callers'
        // assertions report the failure.
        for (int i = 0; i < 50 && !(scan.getScanCompleted() && parent(scan, 4).getChildren().size() > 0
                && parent(scan, 1).getSize() > 0); i++) {
            idle(200);
        }
        // Extra settle time so posted layout work runs before callers look up view holders.
        idle(300);
        return scan;
    }

    /**
     * Searches only the visible items. It throws rather than returning null, so a missing group
     * fails with its id.
     */
    private static ExpandableItem.ParentItem parent(CleanFragment scan, int id) {
        for (ExpandableItem item : scan.getAdapter().getVisibleItems()) {
            if (item instanceof ExpandableItem.ParentItem && ((ExpandableItem.ParentItem) item).getId() == id) {
                return (ExpandableItem.ParentItem) item;
            }
        }
        throw new AssertionError("no group " + id);
    }

    /**
     * Child paths in adapter order.
     */
    private static List<String> paths(ExpandableItem.ParentItem group) {
        List<String> paths = new ArrayList<>();
        for (ExpandableItem.ChildItem child : group.getChildren()) paths.add(child.getPath());
        return paths;
    }

    @Test
    public void scanShowsStorageAndGroupsTheJunkWithSizes() {
        // The device's data partition: 1000 blocks, 250 of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        AlteRelMainActivity cleaner = openCleaner();
        idle(500);
        ScanResultBinding main = screen(cleaner);
        // 1000 blocks with 250 free gives 750 used. The scan result view shows that as 75.00%, and
        // the date view shows the free share as 25.00%.
        assertEquals("75.00%", main.scanResultTextView.getText().toString());
        assertEquals("25.00%", main.scanDateTextView.getText().toString());

        CleanFragment scan = scan(cleaner);
        ExpandableItem.ParentItem tmpLog = parent(scan, 1);
        // The 1000-byte temp file plus the 2000-byte log gives the group total of 3000.
        assertEquals(3000, tmpLog.getSize());
        assertTrue(paths(tmpLog).contains(tmp.getPath()));
        assertTrue(paths(tmpLog).contains(log.getPath()));
        // The empty Old/Empty folder is listed under group 2.
        assertTrue(paths(parent(scan, 2)).contains(emptyDir.getPath()));
        ExpandableItem.ParentItem apks = parent(scan, 4);
        // Group 4 holds only the APK, so its 3000-byte size equals that one file.
        assertEquals(List.of(apk.getPath()), paths(apks));
        assertEquals(3000, apks.getSize());
        assertEquals(5, scan.getAdapter().getItemCount());
    }

    @Test
    public void cleaningRemovesTheSelectedGroupsAndKeepsTheOthers() {
        AlteRelMainActivity cleaner = openCleaner();
        CleanFragment scan = scan(cleaner);
        // The scan fragment's root is bound as LoadingListBinding to reach its RecyclerView. The
        // row at adapter position 2 is the one the test unticks.
        RecyclerView list = LoadingListBinding.bind(scan.requireView()).recyclerView;
        // The user unticks the empty-folders group.
        StartApp.tap(ParentItemBinding.bind(list.findViewHolderForAdapterPosition(2).itemView).getIvSelect());
        // Lets the deselection reach the adapter before cleaning starts.
        idle(500);

        StartApp.tapText(scan.requireView(), "Clean up");
        JunkCleanFragment result = null;
        // Polls up to 50 times until the result fragment is attached, which shows cleaning
        // finished and the screen switched.
        for (int i = 0; i < 50 && result == null; i++) {
            idle(200);
            result = fragment(cleaner, JunkCleanFragment.class);
        }
        assertNotNull(result);
        // Groups 1 and 4 stayed ticked, so the temp file, log and APK are gone. The unticked empty
        // folder survives.
        assertFalse(tmp.exists());
        assertFalse(log.exists());
        assertFalse(apk.exists());
        assertTrue(emptyDir.exists());
        assertFalse(ResultPageBinding.bind(result.requireView()).secondaryTextView.getText().toString().isEmpty());

        // Back returns from the result to the cleaner's start screen. A second scan then shows the
        // deleted files no longer appear while the kept folder still does.
        cleaner.onBackPressed();
        idle(500);
        CleanFragment again = scan(cleaner);
        assertTrue(paths(parent(again, 1)).isEmpty());
        assertTrue(paths(parent(again, 4)).isEmpty());
        assertTrue(paths(parent(again, 2)).contains(emptyDir.getPath()));
    }

    @Test
    public void largeFilesOpensTheFileManagerFromTheCleaner() {
        AlteRelMainActivity cleaner = openCleaner();
        StartApp.tapText(content(cleaner), "Large files");
        Intent intent = StartApp.nextStarted(cleaner);
        assertEquals(FileManagerMainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("FROM_ALTEREL", false));
        FileManagerMainActivity files = (FileManagerMainActivity) StartApp.launch(intent);
        assertTrue(files.isFromAlteRel());
    }

    /** No control opens the charging screen in the first commit: the test starts it by its intent. */
    @Test
    public void chargingScreenShowsTheBatteryAndOptimisesWithWriteSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Android hands a sticky ACTION_BATTERY_CHANGED to any receiver registered for it. With
        // level 45 of scale 100, the screen reads 45% as soon as it is created.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Frames only come as the looper clock is moved, so the screen's animations cannot loop
        // without end.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent().setClassName(app, "com.example.fastcharging.FastChargeMainScreen");
        FastChargeMainScreen charging = (FastChargeMainScreen) StartApp.launch(intent);
        FastChargeBinding binding = charging.getBinding();
        assertEquals("45%", binding.getBatteryPercentText().getText().toString());
        idle(100);
        // Two seconds of looper time let the screen's posted startup work finish before the button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Robolectric's app may write system settings, as after the user allows it.
        assertTrue(Settings.System.canWrite(app));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is turned on first, so the assertion below shows that the tap turned it off.
        wifi.setWifiEnabled(true);
        StartApp.tap(binding.getOptimizeButton());
        // The optimise tap writes brightness 20 and turns auto-rotate off. The -1 default makes a
        // missing setting fail with a value distinct from both expected ones.
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertFalse(wifi.isWifiEnabled());
        // The label reaches "Done" only after further posted work, so the clock moves another 2 s
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Done", binding.getOptimizeButton().getText().toString());
    }

    @Test
    public void chargingScreenOptimisesOnADeviceWithoutBluetooth() {
        // With Bluetooth reported unsupported, BluetoothAdapter.getDefaultAdapter returns null
        // under Robolectric.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent().setClassName(app, "com.example.fastcharging.FastChargeMainScreen");
        FastChargeMainScreen charging = (FastChargeMainScreen) StartApp.launch(intent);
        FastChargeBinding binding = charging.getBinding();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        StartApp.tap(binding.getOptimizeButton());
        // Rotation is still turned off and the button still reaches "Done", so a device with no
        // adapter does not stop the optimisation.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Done", binding.getOptimizeButton().getText().toString());
    }
}
