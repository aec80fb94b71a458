/*
 * Exercises the cloud section against LocalDriveServer, which serves driveDir, a temporary folder,
 * in place of the Drive API. Before each test, CloudStorageConfig is pointed at the server's root
 * URL and a Google account is added to AccountManager. Tests move as a user would. openCloud taps
 * the home's cloud strip, connect walks the add-storage flow to the connected list, and openFiles
 * opens the account's file listing. Checks read the rendered RecyclerView rows through fileNames
 * and listed, and many also read driveDir on disk. Server and app loading run on real threads, so
 * waitUntil idles the main looper until a condition holds or 10 s pass, and reports the last
 * listing seen on timeout.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.appcompat.app.AlertDialog;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import android.widget.TextView;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrovel.cloudstorage.AddCloudStorageFragment;
import com.ixrovel.cloudstorage.CloudConnectedFragment;
import com.ixrovel.cloudstorage.CloudLockFragment;
import com.ixrovel.cloudstorage.CloudSettingsFragment;
import com.ixrovel.cloudstorage.CloudStorageActivity;
import com.ixrovel.cloudstorage.CloudStorageConfig;
import com.ixrovel.cloudstorage.CloudSuccessFragment;
import com.ixrovel.cloudstorage.DriveFilesFragment;
import com.ixrovel.cloudstorage.R;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import drive.server.LocalDriveServer;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The cloud section (Google Drive) reached from the home's "Add drive" strip, on a local Drive server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CloudTest {
    /**
     * The account added in setUp, and expected to appear in the connected list.
     */
    private static final String EMAIL = "tester@example.com";

    /**
     * Recreated for every test, so each test starts with an empty Drive folder.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Static so that waitUntil, itself static, can name the latest listing from fileNames in its
     * timeout message.
     */
    private static List<String> lastNames;
    private LocalDriveServer drive;
    private File driveDir;

    @Before
    public void setUp() throws IOException {
        driveDir = tmp.newFolder("drive");
        // Serves driveDir as the Drive backend until tearDown closes it.
        drive = new LocalDriveServer(driveDir, 20_000);
        // Set before any activity is opened, so the app's Drive requests go to the local server.
        CloudStorageConfig.setDriveRootUrl(drive.getRootUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Registers EMAIL with the "com.google" account type, which the connected list later
        // shows.
        shadowOf(AccountManager.get(app)).addAccount(new Account(EMAIL, "com.google"));
        // The remote config server turns the home's cloud strip on.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                java.util.Map.of("cloud_storage_enable_key", true));
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp.
        drive.close();
        // The stand-in's config outlives the test's app: the strip goes off again for the tests that follow.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                java.util.Map.of("cloud_storage_enable_key", false));
    }

    @Test
    public void connectDriveAccountListsItAndSignOutDisconnects() {
        CloudStorageActivity cloud = openCloud();
        connect(cloud, "Work Drive");
        List<String> texts = texts(cloud.findViewById(R.id.accounts_list));
        assertTrue(texts.toString(), texts.contains(EMAIL));
        // The connection name is polled for, because it can appear after the email is already
        // listed.
        waitUntil(() -> texts(cloud.findViewById(R.id.accounts_list)).contains("Work Drive"));

        click(cloud.findViewById(R.id.menu_button));
        // Finds the account menu by its "drive_menu" tag once its view exists.
        DialogFragment menu = dialogFragment(cloud, "drive_menu");
        click(menu.requireView().findViewById(R.id.btn_sign_out));
        // Signing out leaves the add-storage screen in the container, where a fresh section
        // starts.
        waitUntil(() -> current(cloud) instanceof AddCloudStorageFragment);
    }

    @Test
    public void browseFoldersSortFilterAndSeeQuota() throws IOException {
        // "0123456789" repeated 1000 times makes a 10,000-byte file.
        write(new File(driveDir, "alpha.txt"), "0123456789".repeat(1000));
        write(new File(driveDir, "zeta.txt"), "abc");
        write(new File(driveDir, "Photos/beach.txt"), "sand");
        CloudStorageActivity cloud = openCloud();
        connect(cloud, "");
        // accountRow waits until the row's quota text has loaded, so the bar is read only after
        // the quota arrives.
        assertEquals(50, ((ProgressBar) accountRow(cloud).findViewById(R.id.progress_bar)).getProgress());

        click(accountRow(cloud));
        // listed compares sorted names, so the display order does not matter here.
        waitUntil(() -> listed(cloud, "Photos", "alpha.txt", "zeta.txt"));

        click(row(cloud, "Photos"));
        waitUntil(() -> listed(cloud, "beach.txt"));
        // Back from a subfolder returns to the parent listing instead of leaving the files screen.
        cloud.getOnBackPressedDispatcher().onBackPressed();
        waitUntil(() -> listed(cloud, "Photos", "alpha.txt", "zeta.txt"));

        ((EditText) cloud.findViewById(R.id.search_input)).setText("alp");
        // Typing "alp" in the search box narrows the listing to alpha.txt alone.
        waitUntil(() -> listed(cloud, "alpha.txt"));
    }

    @Test
    public void openCloudVideoInThePlayer() throws IOException {
        write(new File(driveDir, "clip.mp4"), "video");
        CloudStorageActivity cloud = openFiles();
        waitUntil(() -> listed(cloud, "clip.mp4"));

        click(row(cloud, "clip.mp4"));
        // Opening a video hands off to the player activity, with a stream URL and an auth token as
        // extras.
        Intent video = StartApp.nextStarted(cloud);
        assertEquals("com.example.common_player.activity.CommonPlayerMainActivity", video.getComponent().getClassName());
        // The test fetches that URL itself, sending the token as a Bearer header. Getting "video"
        // back shows the pair reaches the file's bytes on the local server.
        HttpURLConnection stream = (HttpURLConnection) new URL(video.getStringExtra("single_url")).openConnection();
        stream.setRequestProperty("Authorization", "Bearer " + video.getStringExtra("drive_auth_token"));
        try (InputStream in = stream.getInputStream()) {
            assertEquals("video", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void sortBySizeReordersTheListing() throws IOException {
        write(new File(driveDir, "big.txt"), "x".repeat(3000));
        write(new File(driveDir, "small.txt"), "x");
        write(new File(driveDir, "mid.txt"), "x".repeat(200));
        CloudStorageActivity cloud = openFiles();
        // The starting order is alphabetical: b, m, s.
        waitUntil(() -> fileNames(cloud).equals(List.of("big.txt", "mid.txt", "small.txt")));

        click(cloud.findViewById(R.id.sort_menu_button));
        DialogFragment sort = dialogFragment(cloud, "cloud_sort_menu");
        click(sort.requireView().findViewById(R.id.btn_sort_by_size));
        // After choosing sort by size, the files come smallest first: 1, 200, then 3000 bytes.
        waitUntil(() -> fileNames(cloud).equals(List.of("small.txt", "mid.txt", "big.txt")));
    }

    @Test
    public void foldersAreListedBeforeFilesInEitherOrder() throws IOException {
        write(new File(driveDir, "alpha.txt"), "a");
        write(new File(driveDir, "beta.txt"), "b");
        write(new File(driveDir, "Zoo/inner.txt"), "z");
        CloudStorageActivity cloud = openFiles();
        waitUntil(() -> listed(cloud, "Zoo", "alpha.txt", "beta.txt"));
        // Checks the exact order, unlike listed: the folder Zoo comes before both files.
        assertEquals(List.of("Zoo", "alpha.txt", "beta.txt"), fileNames(cloud));

        click(cloud.findViewById(R.id.sort_label));
        // Tapping the sort label reverses the files, but the folder stays at the top.
        waitUntil(() -> fileNames(cloud).equals(List.of("Zoo", "beta.txt", "alpha.txt")));
    }

    @Test
    public void createFolderUploadAndRenameAreSeenInTheListing() throws IOException {
        write(new File(driveDir, "draft.txt"), "text");
        // A local file in external storage, picked later as the upload source.
        File local = new File(Environment.getExternalStorageDirectory(), "Documents/report.txt");
        write(local, "report body");
        CloudStorageActivity cloud = openFiles();
        waitUntil(() -> listed(cloud, "draft.txt"));

        click(cloud.findViewById(R.id.create_fab));
        DialogFragment create = dialogFragment(cloud, "create_menu");
        click(create.requireView().findViewById(R.id.create_folder_button));
        // The name prompt is a plain Dialog. latestDialog waits until it is showing.
        Dialog named = latestDialog();
        ((EditText) named.findViewById(R.id.dialog_input)).setText("Projects");
        click(named.findViewById(R.id.ok_button));
        waitUntil(() -> listed(cloud, "Projects", "draft.txt"));
        // The new folder is checked on the server's disk as well as in the listing.
        assertTrue(new File(driveDir, "Projects").isDirectory());

        click(cloud.findViewById(R.id.upload_fab));
        // The upload button starts a picker for a result. The test answers it with the local
        // file's URI, as if the user had picked it.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(cloud).getNextStartedActivityForResult();
        assertNotNull(picker);
        shadowOf(cloud).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local)));
        waitUntil(() -> listed(cloud, "Projects", "draft.txt", "report.txt"));
        // The uploaded copy on the server holds the local file's content.
        assertEquals("report body", read(new File(driveDir, "report.txt")));

        // With no selection active, a tap on a file opens its "file_menu".
        click(row(cloud, "draft.txt"));
        DialogFragment menu = dialogFragment(cloud, "file_menu");
        click(menu.requireView().findViewById(R.id.rename_button));
        Dialog rename = latestDialog();
        ((EditText) rename.findViewById(R.id.name_input)).setText("final.txt");
        // The confirm button is looked up inside the dialog, since its id matches the menu item
        // already tapped.
        click(rename.findViewById(R.id.rename_button));
        waitUntil(() -> listed(cloud, "Projects", "final.txt", "report.txt"));
        // Renaming keeps the file's content.
        assertEquals("text", read(new File(driveDir, "final.txt")));
    }

    @Test
    public void pinLocksTheCloudSection() {
        CloudStorageActivity cloud = openCloud();
        connect(cloud, "");
        click(cloud.findViewById(R.id.menu_button));
        DialogFragment menu = dialogFragment(cloud, "drive_menu");
        click(menu.requireView().findViewById(R.id.btn_settings));
        waitUntil(() -> current(cloud) instanceof CloudSettingsFragment);
        click(cloud.findViewById(R.id.layout_security_lock));
        Dialog create = latestDialog();
        ((EditText) create.findViewById(R.id.D0)).setText("1234");
        click(create.findViewById(R.id.i0));
        // The switch turning on shows that the PIN 1234 was accepted and the lock saved.
        waitUntil(() -> ((android.widget.CompoundButton) cloud.findViewById(R.id.switch_security_lock)).isChecked());
        // Closing and reopening from home shows the lock applies whenever the section starts
        // again.
        cloud.finish();

        CloudStorageActivity locked = openCloud();
        waitUntil(() -> current(locked) instanceof CloudLockFragment);
        // Four taps on 1 enter 1111, which does not match, so the lock screen is still showing
        // after the 300 ms settle.
        for (int i = 0; i < 4; i++) click(locked.findViewById(R.id.btn_1));
        idleFor(300);
        assertTrue(current(locked) instanceof CloudLockFragment);
        // Entering 1, 2, 3, 4 matches the PIN set above and opens the connected list.
        for (int id : new int[] {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4}) click(locked.findViewById(id));
        waitUntil(() -> current(locked) instanceof CloudConnectedFragment);
    }

    @Test
    public void renameConnectionFromTheAccountMenu() {
        CloudStorageActivity cloud = openFiles();
        click(cloud.findViewById(R.id.menu_button));
        DialogFragment menu = dialogFragment(cloud, "drive_menu");
        click(menu.requireView().findViewById(R.id.btn_rename_connection));
        Dialog named = latestDialog();
        ((EditText) named.findViewById(R.id.dialog_input)).setText("Team Drive");
        click(named.findViewById(R.id.ok_button));
        // openFiles left the files screen showing, so its title follows the new name.
        waitUntil(() -> text(cloud, R.id.title_text).equals("Team Drive"));

        cloud.getOnBackPressedDispatcher().onBackPressed();
        // Back on the accounts list, the same new name appears there too.
        waitUntil(() -> texts(cloud.findViewById(R.id.accounts_list)).contains("Team Drive"));
    }

    @Test
    public void deleteAndDownloadSelectedFiles() throws IOException {
        // DownloadsIndex as the "media" provider turns the app's Downloads insert into a real file
        // under external storage.
        org.robolectric.Robolectric.setupContentProvider(DownloadsIndex.class, "media");
        write(new File(driveDir, "notes.txt"), "my notes");
        write(new File(driveDir, "keep.txt"), "k");
        write(new File(driveDir, "old.txt"), "o");
        CloudStorageActivity cloud = openFiles();
        waitUntil(() -> listed(cloud, "keep.txt", "notes.txt", "old.txt"));

        // After the long press a tap on another row selects it too (no file menu): both are deleted.
        select(cloud, "old.txt");
        click(row(cloud, "keep.txt"));
        click(cloud.findViewById(R.id.delete_button));
        // Confirms the delete prompt through its positive button.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> listed(cloud, "notes.txt"));
        assertFalse(new File(driveDir, "old.txt").exists());
        assertFalse(new File(driveDir, "keep.txt").exists());

        select(cloud, "notes.txt");
        click(cloud.findViewById(R.id.download_button));
        // The file is expected in the public Downloads folder, where DownloadsIndex resolves
        // relative_path under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/notes.txt");
        // The success toast marks the end of the download, so the file is read only after it
        // appears.
        waitUntil(() -> cloud.getString(R.string.download_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("my notes", read(saved));
    }

    @Test
    public void copyAndMoveThroughThePastePanel() throws IOException {
        write(new File(driveDir, "a.txt"), "A");
        write(new File(driveDir, "b.txt"), "B");
        new File(driveDir, "Box").mkdirs();
        CloudStorageActivity cloud = openFiles();
        waitUntil(() -> listed(cloud, "Box", "a.txt", "b.txt"));

        // Copying leaves a.txt in the root as well, so the root listing is unchanged afterwards.
        pasteIntoBox(cloud, "a.txt", R.id.copy_button, "a.txt");
        waitUntil(() -> listed(cloud, "Box", "a.txt", "b.txt"));

        // Moving takes b.txt out of the root, and Box then lists both files.
        pasteIntoBox(cloud, "b.txt", R.id.move_button, "a.txt", "b.txt");
        waitUntil(() -> listed(cloud, "Box", "a.txt"));
        assertEquals("A", read(new File(driveDir, "Box/a.txt")));
        assertEquals("B", read(new File(driveDir, "Box/b.txt")));
    }

    @Test
    public void openCloudImageInTheViewer() throws IOException {
        File png = new File(driveDir, "photo.png");
        // The JDK's ImageIO writes a real 3×2 PNG, so the viewer has bytes it can decode. The size
        // checks below prove the bitmap came from this file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        CloudStorageActivity cloud = openFiles();
        waitUntil(() -> listed(cloud, "photo.png"));

        click(row(cloud, "photo.png"));
        DialogFragment viewer = dialogFragment(cloud, "cloud_image_viewer");
        ImageView image = viewer.requireView().findViewById(R.id.image_view);
        waitUntil(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }

    @Test
    public void playCloudAudioInTheBottomSheet() throws IOException {
        write(new File(driveDir, "song.mp3"), "audio");
        CloudStorageActivity cloud = openFiles();
        waitUntil(() -> listed(cloud, "song.mp3"));
        String id = null;
        RecyclerView list = cloud.findViewById(R.id.files_recycler_view);
        // Reads the Drive id of song.mp3 from the adapter's current list, which is needed to build
        // the stream URL below.
        for (cloudstorage.ui.CloudFile f : ((com.ixrovel.cloudstorage.CloudFileAdapter) list.getAdapter()).getCurrentList()) {
            if (f.getName().equals("song.mp3")) id = f.getId();
        }
        // The data source the app's MediaPlayer is expected to be given: the server's media
        // download URL for that id.
        org.robolectric.shadows.util.DataSource stream = org.robolectric.shadows.util.DataSource.toDataSource(
                drive.getRootUrl() + "drive/v3/files/" + id + "?alt=media");
        // Robolectric's MediaPlayer shadow needs media info for a source before it can play it.
        // Only this source gets one, with a duration of 65,000 ms; any other source gets null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(stream) ? new ShadowMediaPlayer.MediaInfo(65_000, 0) : null);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each shadow player as it is created, so the test can wait for the sheet's player
        // to reach STARTED.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        click(row(cloud, "song.mp3"));
        DialogFragment sheet = dialogFragment(cloud, "cloud_audio_player");
        waitUntil(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // 65,000 ms is 1 minute 5 seconds, shown as 01:05.
        assertEquals("01:05", ((TextView) sheet.requireView().findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void theAccountMenuOnTheLockScreenDoesNotOpenTheLockedSection() {
        CloudStorageActivity cloud = openCloud();
        connect(cloud, "");
        click(cloud.findViewById(R.id.menu_button));
        click(dialogFragment(cloud, "drive_menu").requireView().findViewById(R.id.btn_settings));
        waitUntil(() -> current(cloud) instanceof CloudSettingsFragment);
        click(cloud.findViewById(R.id.layout_security_lock));
        Dialog create = latestDialog();
        ((EditText) create.findViewById(R.id.D0)).setText("1234");
        click(create.findViewById(R.id.i0));
        waitUntil(() -> ((android.widget.CompoundButton) cloud.findViewById(R.id.switch_security_lock)).isChecked());
        cloud.finish();

        // On the lock screen the toolbar's menu leads to the settings only after the PIN.
        CloudStorageActivity locked = openCloud();
        waitUntil(() -> current(locked) instanceof CloudLockFragment);
        // The menu tap may or may not open the account menu on the lock screen.
        click(locked.findViewById(R.id.menu_button));
        idleFor(300);
        // If the account menu opened, its settings item is tapped too. Either way, the lock screen
        // must remain.
        for (Fragment f : locked.getSupportFragmentManager().getFragments()) {
            if ("drive_menu".equals(f.getTag()) && f.getView() != null) click(f.requireView().findViewById(R.id.btn_settings));
        }
        idleFor(300);
        // The failure message shows which fragment was current instead.
        assertTrue(String.valueOf(current(locked)), current(locked) instanceof CloudLockFragment);
    }

    // --- the way a user goes ---

    private CloudStorageActivity openCloud() {
        FileManagerMainActivity home = StartApp.home();
        // The strip is shown because setUp turned on its remote config default.
        StartApp.tap(home.findViewById(com.simplemobiletools.filemanager.pro.R.id.cloud_storage_strip));
        CloudStorageActivity cloud = (CloudStorageActivity) StartApp.next(home);
        assertNotNull(cloud);
        return cloud;
    }

    private CloudStorageActivity openFiles() {
        CloudStorageActivity cloud = openCloud();
        connect(cloud, "");
        // After connect, the account row opens that account's file listing.
        click(accountRowOrNull(cloud));
        waitUntil(() -> current(cloud) instanceof DriveFilesFragment);
        return cloud;
    }

    /** Long-press starts the selection with this row. */
    private static void select(CloudStorageActivity cloud, String name) {
        // A long press starts selection mode with this row as the first pick.
        StartApp.press(row(cloud, name));
    }

    /** The device's media index with Downloads: an inserted download is a file in its relative folder, as on a phone. */
    public static class DownloadsIndex extends MediaIndex {
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // No row is stored. The folder named by relative_path is created and a file URI is
            // returned, so when the app writes to it the file lands on disk. For example, a
            // relative_path of Download/ with _display_name notes.txt gives a file URI ending in
            // Download/notes.txt.
            File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path"));
            dir.mkdirs();
            return Uri.fromFile(new File(dir, values.getAsString("_display_name")));
        }
    }

    /** Selects the file, copies or moves it (button), pastes it into Box, which then lists inBox, and goes back up. */
    private static void pasteIntoBox(CloudStorageActivity cloud, String name, int button, String... inBox) {
        select(cloud, name);
        click(cloud.findViewById(button));
        // Back ends selection mode. The paste button then appears, which the next line waits for.
        cloud.getOnBackPressedDispatcher().onBackPressed();
        waitUntil(() -> cloud.findViewById(R.id.paste_button).isShown());
        // Opens Box and pastes there, then waits until Box shows exactly the expected names.
        click(row(cloud, "Box"));
        click(cloud.findViewById(R.id.paste_button));
        waitUntil(() -> listed(cloud, inBox));
        // Goes back up to the root, so the caller's listing check sees the root again.
        cloud.getOnBackPressedDispatcher().onBackPressed();
    }

    private static Dialog latestDialog() {
        // Dialogs show after posted work runs, so this polls until the newest one is showing and
        // then returns it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Add storage → Google Drive → connection name → sign-in → success → done: the connected list. */
    private void connect(CloudStorageActivity cloud, String name) {
        // The flow starts from the add-storage screen, which shows when no account is connected.
        waitUntil(() -> current(cloud) instanceof AddCloudStorageFragment);
        click(cloud.findViewById(R.id.add_button));
        waitUntil(() -> cloud.findViewById(R.id.google_drive_button) != null);
        click(cloud.findViewById(R.id.google_drive_button));
        waitUntil(() -> cloud.findViewById(R.id.continue_button) != null);
        ((EditText) cloud.findViewById(R.id.name_input)).setText(name);
        click(cloud.findViewById(R.id.continue_button));
        waitUntil(() -> current(cloud) instanceof CloudSuccessFragment);
        // Waits until the success screen's quota text is neither empty, the loading text nor the
        // error text.
        waitUntil(() -> quotaShown(cloud, cloud.findViewById(R.id.quota_text)));
        click(cloud.findViewById(R.id.done_button));
        // Waits for both the connected list and its account row, since callers click that row
        // right away.
        waitUntil(() -> current(cloud) instanceof CloudConnectedFragment && accountRowOrNull(cloud) != null);
    }

    /**
     * Returns the first attached row that has an email_text view, or null when the list is absent
     * or not laid out yet.
     */
    private static View accountRowOrNull(CloudStorageActivity cloud) {
        RecyclerView list = cloud.findViewById(R.id.accounts_list);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.email_text) != null) return child;
        }
        return null;
    }

    private static View accountRow(CloudStorageActivity cloud) {
        // Waits for both the row and a loaded quota, then looks the row up again for a fresh
        // reference.
        waitUntil(() -> accountRowOrNull(cloud) != null && quotaShown(cloud, accountRowOrNull(cloud).findViewById(R.id.quota_text)));
        return accountRowOrNull(cloud);
    }

    /**
     * Order-insensitive: both lists are sorted before comparing, and duplicates still count. Shown
     * [zeta.txt, Photos, alpha.txt] equals wanted [Photos, alpha.txt, zeta.txt].
     */
    private static boolean listed(CloudStorageActivity cloud, String... names) {
        List<String> shown = new ArrayList<>(fileNames(cloud));
        java.util.Collections.sort(shown);
        List<String> wanted = new ArrayList<>(List.of(names));
        java.util.Collections.sort(wanted);
        return shown.equals(wanted);
    }

    /**
     * An empty text, the loading string and the error string all count as the quota not yet shown.
     */
    private static boolean quotaShown(CloudStorageActivity cloud, TextView quota) {
        String shown = quota == null ? "" : quota.getText().toString();
        return !shown.isEmpty() && !shown.equals(cloud.getString(R.string.storage_loading))
                && !shown.equals(cloud.getString(R.string.storage_quota_error));
    }

    /**
     * Returns an empty list unless the files screen is current and its list is visible. Only
     * attached child rows are read, so rows scrolled out of view are not counted.
     */
    private static List<String> fileNames(CloudStorageActivity cloud) {
        List<String> names = new ArrayList<>();
        if (!(current(cloud) instanceof DriveFilesFragment)) return names;
        RecyclerView list = cloud.findViewById(R.id.files_recycler_view);
        if (list == null || list.getVisibility() != View.VISIBLE) return names;
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.tv_file_name);
            if (name != null) names.add(name.getText().toString());
        }
        // Keeps the latest listing for waitUntil's timeout message.
        lastNames = names;
        return names;
    }

    /**
     * Matches a row by its exact file name. If none matches, it fails with the current listing.
     */
    private static View row(CloudStorageActivity cloud, String name) {
        RecyclerView list = cloud.findViewById(R.id.files_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            android.widget.TextView label = child.findViewById(R.id.tv_file_name);
            if (label != null && label.getText().toString().equals(name)) return child;
        }
        throw new AssertionError("no row " + name + " in " + fileNames(cloud));
    }

    /**
     * The fragment currently in the main container, which the tests use to tell which screen is
     * showing.
     */
    private static Fragment current(CloudStorageActivity cloud) {
        return cloud.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Polls for the first DialogFragment whose view exists and whose tag matches; a null tag
     * matches any. The tag is checked against the fragment manager's list, not the dialog's title.
     */
    private static DialogFragment dialogFragment(CloudStorageActivity cloud, String tag) {
        // A one-slot array lets the lambda hand the match back out.
        DialogFragment[] found = new DialogFragment[1];
        waitUntil(() -> {
            for (Fragment f : cloud.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null && (tag == null || tag.equals(f.getTag()))) {
                    found[0] = (DialogFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Returns "" when the view is missing or is not a TextView.
     */
    private static String text(CloudStorageActivity cloud, int id) {
        View view = cloud.findViewById(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : "";
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root != null) StartApp.collectTexts(root, out);
        return out;
    }

    /**
     * Asserts the view is non-null, so a missing id fails here instead of inside the tap.
     */
    private static void click(View view) {
        assertNotNull(view);
        StartApp.tap(view);
    }

    private static void write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Unlike waitUntil, this runs for a fixed time with no condition. The tests use it to show
     * that something does not happen, such as the lock screen staying.
     */
    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    /** Idles the main looper while background work runs, until the condition holds (10 s at most). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check, so UI updates posted by background threads are applied
            // before the condition reads the views.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) {
                // Reports the last listing seen, which helps when a condition on the files screen
                // never holds.
                throw new AssertionError("timed out; last listing " + lastNames);
            }
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
