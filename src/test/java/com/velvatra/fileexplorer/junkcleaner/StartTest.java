/*
 * Checks how the app starts under Robolectric, following the launch from the launcher and
 * recording the order of activities it passes through. With storage access left as it is, the walk
 * must stay on the home, and the home must show its card list with the storage and category
 * labels. With the all-files app-op set to ignored, the home must hand off to the permission
 * screen. The last test taps each bottom bar item and reads the intent the home starts next.
 * Launching, tapping and reading started intents all go through the StartApp helpers.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.example.alterel.AlteRelMainActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.simplemobiletools.filemanager.pro.PermissionActivity;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.SplashScreen;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.simplemobiletools.filemanager.pro.adapters.AdapterForRecentFiles;
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment;
import com.velvatra.videodownloader.RocksDownloaderMainScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import shareit.sharekar.midrop.easyshare.copydata.HomeActivity;

/** The start: launcher intent → SplashScreen → FileManagerMainActivity, with and without all-files access. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reduces the activities to their classes so the order can be asserted and printed in failure
     * messages via the list's toString.
     */
    private static List<Class<?>> classes(List<Activity> passed) {
        List<Class<?>> out = new ArrayList<>();
        for (Activity activity : passed) out.add(activity.getClass());
        return out;
    }

    @Test
    public void launcherReachesHomeWithItsCardsWhenStorageIsGranted() {
        // Nothing is denied here, unlike the next test, so the home is expected to stay in front
        // after the splash screen.
        List<Activity> passed = StartApp.followFromLauncher(4);
        List<Class<?>> classes = classes(passed);
        assertEquals(SplashScreen.class, classes.get(0));
        // indexOf gives -1 if the home was never reached; requiring exactly 1 also rules out any
        // screen between the splash and the home.
        int home = classes.indexOf(FileManagerMainActivity.class);
        assertTrue(classes.toString(), home == 1);
        // With access present, the permission screen must not show up anywhere in the walk, not
        // even after the home.
        assertFalse(classes.toString(), classes.contains(PermissionActivity.class));
        FileManagerMainActivity main = (FileManagerMainActivity) passed.get(home);
        // The home's content lives in this holder; it must be an ItemsFragment whose view carries
        // the recent_file_line card list.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.home_fragment_holder_01);
        assertTrue(String.valueOf(fragment), fragment instanceof ItemsFragment);
        RecyclerView cards = fragment.requireView().findViewById(R.id.recent_file_line);
        assertNotNull(cards);
        assertTrue(cards.getAdapter() instanceof AdapterForRecentFiles);
        assertTrue(cards.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        // Gathers the texts under the card list so the labels below can be looked up in one list.
        StartApp.collectTexts(cards, texts);
        // The storage label is read from resources, so it follows the locale; the four category
        // names are matched as literal English text.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.internal_storage)));
        assertTrue(texts.toString(), texts.containsAll(List.of("Photos", "Videos", "Audio", "Documents")));
    }

    @Test
    public void withoutAllFilesAccessTheHomeOpensPermissionActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Sets the manage-external-storage app-op for this app's uid and package to ignored, so
        // the app sees all-files access withheld.
        shadowOf(appOps).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The order is fixed: splash first, then the home, then the permission screen started from
        // the home.
        List<Class<?>> classes = classes(StartApp.followFromLauncher(4));
        assertEquals(SplashScreen.class, classes.get(0));
        assertEquals(classes.toString(), FileManagerMainActivity.class, classes.get(1));
        assertEquals(classes.toString(), PermissionActivity.class, classes.get(2));
    }

    @Test
    public void homeBottomBarOpensCleanerDownloaderScannerAndShare() {
        FileManagerMainActivity home = StartApp.home();
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_holder_01);
        // items and opened are parallel arrays: tapping the i-th bar item must start the i-th
        // target.
        int[] items = {R.id.clean_master_btmnav_colored, R.id.downloder_btmnav_colored, R.id.scan_doc_colored, R.id.shareon_btmnav};
        // Three targets are matched by class name, the fourth by an action string, because that
        // screen is started by action rather than by component.
        String[] opened = {AlteRelMainActivity.class.getName(), RocksDownloaderMainScreen.class.getName(),
                "DOCX_SPLASH_SCREEN_ZX", HomeActivity.class.getName()};
        for (int i = 0; i < items.length; i++) {
            StartApp.tap(fragment.requireView().findViewById(items[i]));
            // Checking for null first makes a missing start fail with the expected target's name
            // instead of a NullPointerException.
            Intent intent = StartApp.nextStarted(home);
            assertNotNull(opened[i], intent);
            // An explicit component is compared by class name, otherwise the intent's action is
            // compared; the scanner item's intent has no component, so its action is what gets
            // compared.
            String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
            assertEquals(opened[i], target);
        }
    }
}
