package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.FileManager;
import com.beldarex.hiderx.HiderUtils;
import com.beldarex.hiderx.R;
import com.beldarex.hiderx.activity.CameraActivity;
import com.beldarex.hiderx.database.HiddenFiles;
import com.beldarex.hiderx.database.HiddenFilesDatabase;
import com.beldarex.hiderx.fragments.HiddenAudiosFragment;
import com.example.common_player.activity.CommonPlayerMainActivity;
import com.simplemobiletools.filemanager.pro.AppResources;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HiderTest {

    private static final String PIN = "1357";

    private static final int[] DIGITS = {
        R.id.hx_linear_form_binding_text1, R.id.hx_linear_form_binding_text2, R.id.hx_linear_form_binding_text3,
        R.id.hx_linear_form_binding_text4, R.id.hx_linear_form_binding_text5, R.id.hx_linear_form_binding_text6,
        R.id.hx_linear_form_binding_text7, R.id.hx_linear_form_binding_text8, R.id.hx_linear_form_binding_text9,
        R.id.hx_linear_form_binding_text10};

    /** Presses the calculator's keys: digits, + - * / . and '=' for its enter key, 'C' for clear. */
    private static void type(Activity calculator, String keys) {
        for (char c : keys.toCharArray()) {
            int id;
            switch (c) {
                case '+': id = R.id.hx_linear_form_binding_icon; break;
                case '-': id = R.id.hx_linear_form_binding_row; break;
                case '*': id = R.id.hx_linear_form_binding_thumb; break;
                case '/': id = R.id.hx_linear_form_binding_section; break;
                case '.': id = R.id.hx_linear_form_binding_arrow; break;
                case '=': id = R.id.hx_linear_form_binding_label; break;
                case 'C': id = R.id.hx_linear_form_binding_avatar; break;
                default: id = DIGITS[c - '0'];
            }
            tap(calculator.findViewById(id));
        }
    }

    private static String name(Activity activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    private static String pref(String key) {
        return HiderUtils.INSTANCE.getString(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * As on a device, the user has an external storage volume (the splash's all-files access check reads it). The vault's
     * preferences outlive each test's application, so each test starts as a new user, with none stored.
     */
    @Before
    public void newUser() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        for (String key : new String[] {"PASS_WORD", "hider_recovery_q", "hider_recovery_ans"}) {
            HiderUtils.INSTANCE.saveString(app, key, null);
        }
    }

    /** Taps the view once the window has laid it out. */
    private static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0) StartApp.waitUntil("laid out", () -> view.isShown() && view.getWidth() > 0);
        StartApp.tap(view);
    }

    /**
     * The first entry's path, which later tests take as the user's earlier visit: the home's hider button, the welcome and help
     * screens, the PIN typed on the calculator and confirmed, the security question's second entry answered "Rex";
     * returns the vault home.
     */
    private static Activity firstEntry(FileManagerMainActivity home) {
        tap(home.findViewById(AppResources.id.hiderx));
        Activity splash = StartApp.next(home);
        assertEquals("HiderxSplashScreen", name(splash));
        Activity welcome = StartApp.next(splash);
        assertEquals("WelcomeActivity", name(welcome));
        tap(welcome.findViewById(R.id.btnNext));
        Activity help = StartApp.next(welcome);
        assertEquals("ActivitySetupPasswordHelp", name(help));
        tap(help.findViewById(R.id.password_help_next));
        Activity calculator = StartApp.next(help);
        assertEquals("CalculatorActivity", name(calculator));
        type(calculator, PIN + "=" + PIN + "=");
        Activity question = StartApp.next(calculator);
        assertEquals("SecurityQuestion", name(question));
        tap(question.findViewById(R.id.M2));
        RecyclerView questions = question.findViewById(R.id.q2);
        StartApp.waitUntil("questions listed", () -> questions.getChildCount() > 1);
        tap(questions.getChildAt(1));
        ((EditText) question.findViewById(R.id.E0)).setText("Rex");
        tap(question.findViewById(R.id.l0));
        Activity vault = StartApp.next(question);
        assertEquals("HomeScreen", name(vault));
        return vault;
    }

    /** Welcome and help screens, a PIN typed twice alike, the security question, the vault home. */
    @Test
    public void firstEntrySetsPinAndSecurityQuestion() {
        FileManagerMainActivity home = StartApp.home();
        tap(home.findViewById(AppResources.id.hiderx));
        Activity welcome = StartApp.next(StartApp.next(home));
        tap(welcome.findViewById(R.id.btnNext));
        Activity help = StartApp.next(welcome);
        tap(help.findViewById(R.id.password_help_next));
        Activity calculator = StartApp.next(help);
        type(calculator, "1234=1243=");
        assertNull(pref("PASS_WORD"));
        type(calculator, "1234=1234=");
        assertEquals("1234", pref("PASS_WORD"));

        Activity question = StartApp.next(calculator);
        assertEquals("SecurityQuestion", name(question));
        TextView save = question.findViewById(R.id.l0);
        assertFalse(save.isEnabled());
        tap(question.findViewById(R.id.M2));
        RecyclerView questions = question.findViewById(R.id.q2);
        StartApp.waitUntil("questions listed", () -> questions.getChildCount() > 1);
        String picked = ((TextView) questions.getChildAt(1)).getText().toString();
        tap(questions.getChildAt(1));
        ((EditText) question.findViewById(R.id.E0)).setText("Rex");
        assertTrue(save.isEnabled());
        tap(save);
        assertEquals("Rex", pref("hider_recovery_ans"));
        assertEquals(picked, pref("hider_recovery_q"));
        assertEquals("HomeScreen", name(StartApp.next(question)));
    }

    /** The user's later visit: the home's hider button opens the lock calculator once a PIN is set. */
    private static Activity lockCalculator(FileManagerMainActivity home) {
        tap(home.findViewById(AppResources.id.hiderx));
        Activity splash = StartApp.next(home);
        assertEquals("HiderxSplashScreen", name(splash));
        Activity calculator = StartApp.next(splash);
        assertEquals("CalculatorActivity", name(calculator));
        return calculator;
    }

    /** Any input but the PIN is computed; a wrong PIN opens nothing, the PIN opens the vault. */
    @Test
    public void calculatorComputesAndOnlyThePinOpensTheVault() {
        FileManagerMainActivity home = StartApp.home();
        firstEntry(home);
        Activity calculator = lockCalculator(home);
        type(calculator, "12+3*4-6/3=");
        assertEquals("22.0", ((EditText) calculator.findViewById(R.id.z3)).getText().toString());
        type(calculator, "C9999=");
        assertNull(StartApp.nextStarted(calculator, 1_000));
        type(calculator, "C" + PIN + "=");
        assertEquals("HomeScreen", name(StartApp.next(calculator)));
    }

    /** Change the PIN from the vault's settings; legal and privacy screens open from there. */
    @Test
    public void settingsChangePinAndOpenLegalScreens() {
        Activity vault = firstEntry(StartApp.home());
        tap(vault.findViewById(R.id.hiderx_included_panel_icon_three));
        Activity settings = StartApp.next(vault);
        assertEquals("SettingsActivity", name(settings));

        tap(settings.findViewById(R.id.hx_linear_options_binding_option_one));
        Activity change = StartApp.next(settings);
        type(change, "1111=");
        assertEquals(PIN, pref("PASS_WORD"));
        type(change, PIN + "=2468=2468=");
        assertEquals("2468", pref("PASS_WORD"));

        tap(settings.findViewById(R.id.hx_linear_options_binding_option_three));
        assertEquals("LegalPolicyActivity", name(StartApp.next(settings)));
        tap(settings.findViewById(R.id.hx_linear_options_binding_option_four));
        assertEquals("PrivacyPolicyActivity", name(StartApp.next(settings)));
    }

    /** Two wrong PINs offer recovery; the right security answer lets a new PIN be set. */
    @Test
    public void securityAnswerRecoversThePin() {
        FileManagerMainActivity home = StartApp.home();
        firstEntry(home);
        Activity calculator = lockCalculator(home);
        type(calculator, "1111=C2222=");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        tap(confirm.findViewById(R.id.j2));
        Activity question = StartApp.next(calculator);
        assertEquals("SecurityQuestion", name(question));

        ((EditText) question.findViewById(R.id.E0)).setText("Bob");
        tap(question.findViewById(R.id.l0));
        assertNull(StartApp.nextStarted(question, 1_000));
        ((EditText) question.findViewById(R.id.E0)).setText("rex");
        tap(question.findViewById(R.id.l0));
        Activity reset = StartApp.next(question);
        assertEquals("CalculatorActivity", name(reset));
        type(reset, "8642=8642=");
        assertEquals("8642", pref("PASS_WORD"));
    }

    /** Runs the main looper until the condition holds (background loaders run in real time); false after ten seconds. */
    private static boolean waitFor(BooleanSupplier condition) {
        try {
            StartApp.waitUntil("condition", condition);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Room refuses the main thread: the vault's database is read as the app reads it, off the main thread. */
    private static <T> T offMain(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The vault database's row of the file at [path], null if it has none. */
    private static HiddenFiles row(File file) {
        return offMain(() -> {
            for (HiddenFiles row : HiddenFilesDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())
                    .hiddenFilesDao().getAll()) {
                if (row.getPath().equals(file.getPath())) return row;
            }
            return null;
        });
    }

    /** A file of [size] bytes on the device's shared storage, as another app or the camera leaves it. */
    private static File file(String relative, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xD8;
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
        return file;
    }

    private static File file(String relative) throws IOException {
        return file(relative, 5);
    }

    /** The fragment the media screen shows on top of its container, once its view is made. */
    private static Fragment shown(Activity screen) {
        Fragment[] top = new Fragment[1];
        waitFor(() -> (top[0] = ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id._hidden_files_holder)) != null && top[0].getView() != null);
        return top[0];
    }

    /** The list, once it shows at least [rows] rows on the screen. */
    private static RecyclerView rows(View list, int rows) {
        RecyclerView recycler = (RecyclerView) list;
        assertTrue("list shows " + rows + " rows", waitFor(() -> recycler.isShown() && recycler.getHeight() > 0
                && recycler.getAdapter() != null && recycler.getChildCount() >= rows));
        return recycler;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts that the rows the list shows hold in the view [id]. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The vault home's tile [tile], after the first entry. */
    private static Activity vaultTile(int tile) {
        Activity vault = firstEntry(StartApp.home());
        tap(vault.findViewById(tile));
        return StartApp.next(vault);
    }

    /** Picks the picker's first [count] rows of the list [list] and presses hide; the picker then closes. */
    private static void hideRows(Activity screen, Fragment picker, int list, int count) {
        for (int i = 0; i < count; i++) tap(rows(picker.getView().findViewById(list), count).getChildAt(i));
        tap(picker.getView().findViewById(R.id.hiderx_toolbar_hide_button));
        assertTrue("the picker closes", waitFor(() -> shown(screen) != picker));
    }

    /**
     * The file left its folder for [vaultFolder] under its encoded name; the vault's database records where it was, its
     * size (read before the move) and its type.
     */
    private static File assertHidden(File original, long size, String vaultFolder, String mime) {
        File hidden = new File(vaultFolder, FileManager.INSTANCE.encryptFileName(original.getName(), 17));
        assertFalse(hidden.getName().equals(original.getName()));
        assertTrue(waitFor(() -> hidden.exists() && !original.exists() && row(hidden) != null));
        HiddenFiles row = row(hidden);
        assertEquals(original.getPath(), row.getOriginalPath());
        assertEquals(FileManager.INSTANCE.formatFileSize(size, 2), row.getSize());
        assertEquals(mime, row.getMimeType());
        return hidden;
    }

    /** Hides the gallery photos [originals] from the photo list's own picker; returns the list once the picker closes. */
    private static Fragment hidePhotos(Activity photos, File... originals) {
        Fragment list = shown(photos);
        tap(list.getView().findViewById(R.id.M));
        Fragment picker = shown(photos);
        assertEquals("UploadPhotosFragment", picker.getClass().getSimpleName());
        hideRows(photos, picker, R.id.s2, originals.length);
        assertEquals(list, shown(photos));
        return list;
    }

    private static Activity vaultPhotos() {
        Activity photos = vaultTile(R.id.hiderx_included_panel_layout_one);
        assertEquals("PhotosActivity", name(photos));
        return photos;
    }

    /**
     * A gallery photo picked in the photo list's picker moves into the vault under its encoded name with
     * its size and type recorded; the list shows it when the picker closes and opens it in the pager; back at the
     * list's root leaves the screen.
     */
    @Test
    public void hiddenPhotoShowsInTheListAndOpensInThePager() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("DCIM/Camera/holiday.jpg", 2048);
        Activity photos = vaultPhotos();
        Fragment list = hidePhotos(photos, original);
        assertHidden(original, 2048, FileManager.INSTANCE.getPhotosPath(), "image/*");
        RecyclerView recycler = rows(list.getView().findViewById(R.id.r2), 2);
        assertEquals(2, count(recycler));
        tap(recycler.getChildAt(1));
        assertEquals("PhotoPagerFragment", shown(photos).getClass().getSimpleName());
        photos.onBackPressed();
        assertTrue(waitFor(() -> shown(photos) == list));
        photos.onBackPressed();
        assertTrue(photos.isFinishing());
    }

    /**
     * A gallery video picked in the video list's picker moves into the vault with its size and video type
     * recorded; the list shows it when the picker closes, and it plays in the player from its hidden file.
     */
    @Test
    public void hiddenVideoShowsInTheListAndPlays() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("Movies/trip.mp4", 3000);
        Activity videos = vaultTile(R.id.hiderx_included_panel_layout_two);
        assertEquals("VideosActivity", name(videos));
        Fragment list = shown(videos);
        tap(list.getView().findViewById(R.id.R2));
        Fragment picker = shown(videos);
        assertEquals("UploadVideosFragment", picker.getClass().getSimpleName());
        hideRows(videos, picker, R.id.r2, 1);
        File hidden = assertHidden(original, 3000, FileManager.INSTANCE.getVideosPath(), "video/*");
        tap(rows(list.getView().findViewById(R.id.t2), 2).getChildAt(1));
        Activity player = StartApp.next(videos);
        assertEquals("CommonPlayerMainActivity", name(player));
        assertEquals(hidden.getPath(), ((CommonPlayerMainActivity) player).currentVideo().getFile_path());
    }

    /** Both same-named [originals] left their folders for [vaultFolder], each as its own file with its own row. */
    private static void assertBothHidden(File[] originals, String vaultFolder) {
        assertTrue(waitFor(() -> !originals[0].exists() && !originals[1].exists()));
        File[] hidden = new File(vaultFolder).listFiles(f -> f.isFile() && !f.getName().startsWith("."));
        assertEquals(2, hidden.length);
        assertEquals(300, hidden[0].length() + hidden[1].length());
        assertNotNull(row(hidden[0]));
        assertNotNull(row(hidden[1]));
    }

    /** Two gallery photos of one name from different folders, hidden together, are both kept in the vault. */
    @Test
    public void sameNamedPhotosFromTwoFoldersAreBothHidden() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File[] originals = {file("DCIM/Camera/same.jpg", 100), file("Pictures/same.jpg", 200)};
        hidePhotos(vaultPhotos(), originals);
        assertBothHidden(originals, FileManager.INSTANCE.getPhotosPath());
    }

    /** Two videos of one name from different folders, hidden together from the video picker, are both kept. */
    @Test
    public void sameNamedVideosFromTwoFoldersAreBothHidden() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File[] originals = {file("Movies/same.mp4", 100), file("DCIM/same.mp4", 200)};
        Activity videos = vaultTile(R.id.hiderx_included_panel_layout_two);
        tap(shown(videos).getView().findViewById(R.id.R2));
        hideRows(videos, shown(videos), R.id.r2, 2);
        assertBothHidden(originals, FileManager.INSTANCE.getVideosPath());
    }

    /** The progress dialog that hiding a video shows closes once the picker closes. */
    @Test
    public void hidingAVideoClosesItsProgressDialog() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        file("Movies/clip.mp4");
        Activity videos = vaultTile(R.id.hiderx_included_panel_layout_two);
        tap(shown(videos).getView().findViewById(R.id.R2));
        hideRows(videos, shown(videos), R.id.r2, 1);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        assertTrue(waitFor(() -> !progress.isShowing()));
    }

    /** Two songs of one name from different folders, hidden together from the audio picker, are both kept. */
    @Test
    public void sameNamedSongsFromTwoFoldersAreBothHidden() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File[] originals = {file("Music/same.mp3", 100), file("Download/same.mp3", 200)};
        Activity vault = firstEntry(StartApp.home());
        tap(vault.findViewById(R.id.hiderx_included_panel_detail_binding));
        Activity audios = StartApp.next(vault);
        tap(shown(audios).getView().findViewById(R.id.N));
        hideRows(audios, shown(audios), R.id.r2, 2);
        assertBothHidden(originals, FileManager.INSTANCE.getAudiosPath());
    }

    /** A song picked in the audio picker that the vault home's "more" sheet opens moves into the Audios folder. */
    @Test
    public void hidingASongFromTheMoreSheetMovesItIntoTheVault() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("Music/song.mp3");
        Activity vault = firstEntry(StartApp.home());
        tap(vault.findViewById(R.id.hiderx_included_panel_icon_two));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.audios_option));
        Activity audios = StartApp.next(vault);
        assertEquals("AudiosActivity", name(audios));
        Fragment picker = shown(audios);
        assertEquals("UploadAudiosFragment", picker.getClass().getSimpleName());
        RecyclerView rows = rows(picker.getView().findViewById(R.id.r2), 1);
        tap(rows.getChildAt(0));
        tap(picker.getView().findViewById(R.id.hiderx_toolbar_hide_button));
        assertHidden(original, 5, FileManager.INSTANCE.getAudiosPath(), "audio/*");
    }

    /**
     * The audio list opens on the vault's Audios folder (not the vault root with its other folders and files); a
     * song hidden from its upload button lands there and is listed by name when the list opens again.
     */
    @Test
    public void audioListShowsTheAudiosFolderWithAHiddenSong() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("Music/tune.mp3");
        FileManagerMainActivity home = StartApp.home();
        Activity vault = firstEntry(home);
        tap(vault.findViewById(R.id.hiderx_included_panel_detail_binding));
        Activity audios = StartApp.next(vault);
        assertEquals("AudiosActivity", name(audios));
        HiddenAudiosFragment list = (HiddenAudiosFragment) shown(audios);
        assertTrue(waitFor(() -> FileManager.INSTANCE.getAudiosPath().equals(list.getCurrentPath())));
        tap(list.getView().findViewById(R.id.N));
        Fragment picker = shown(audios);
        assertEquals("UploadAudiosFragment", picker.getClass().getSimpleName());
        hideRows(audios, picker, R.id.r2, 1);
        assertHidden(original, 5, FileManager.INSTANCE.getAudiosPath(), "audio/*");
        audios.onBackPressed();

        tap(vault.findViewById(R.id.hiderx_included_panel_detail_binding));
        Activity again = StartApp.next(vault);
        RecyclerView songs = rows(shown(again).getView().findViewById(R.id.r2), 1);
        assertEquals(List.of("tune.mp3"), texts(songs, R.id.name_text));
    }

    /**
     * From the file manager: a file selected in the Download folder, "hide", the vault's "Others" folder in
     * the sheet; the vault's files screen lists it under its own name in "Others".
     */
    @Test
    public void fileHiddenFromTheFileManagerIsListedInOthers() throws Exception {
        FileManagerMainActivity home = StartApp.home();
        Activity vault = firstEntry(home);
        File original = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        original.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(original)) { out.write(new byte[5]); }
        StartApp.tapText(home.getWindow().getDecorView(), "Download");
        assertTrue(waitFor(() -> home.getItemsListFragtment() != null && home.getItemsListFragtment().isResumed()
                && home.getItemsListFragtment().getMainAdapter() != null && fmNames(home).contains("notes.txt")));
        RecyclerView list = home.getItemsListFragtment().getBinding().itemListRv;
        int position = fmNames(home).indexOf("notes.txt");
        StartApp.press(rows(list, position + 1).findViewHolderForAdapterPosition(position).itemView);
        tap(home.findViewById(com.simplemobiletools.filemanager.pro.R.id.bottom_more));
        tap(home.findViewById(com.simplemobiletools.filemanager.pro.R.id.bottom_hide));
        tap(ShadowDialog.getLatestDialog().findViewById(com.simplemobiletools.filemanager.pro.R.id.others));
        assertHidden(original, 5, FileManager.INSTANCE.getOthersPath(),
                android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"));

        tap(vault.findViewById(R.id.hiderx_included_panel_second_bar_binding));
        Activity files = StartApp.next(vault);
        assertEquals("FilemanagerActivity", name(files));
        Fragment[] top = new Fragment[1];
        assertTrue(waitFor(() -> (top[0] = ((AppCompatActivity) files).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)) != null && top[0].getView() != null));
        RecyclerView folders = rows(top[0].getView().findViewById(R.id.hidden_files_list), 1);
        tap(folders.getChildAt(texts(folders, R.id.L0).indexOf("Others")));
        assertTrue(waitFor(() -> rows(folders, 1) != null && texts(folders, R.id.L0).contains("notes.txt")));
    }

    private static List<String> fmNames(FileManagerMainActivity home) {
        List<String> names = new ArrayList<>();
        for (com.simplemobiletools.commons.FileItem item : home.getItemsListFragtment().getMainAdapter().currentList()) names.add(item.getName());
        return names;
    }

    /**
     * A hidden photo selected and unhidden to its original place leaves the vault and its database row; the list
     * drops it and leaves selection mode.
     */
    @Test
    public void unhidePutsThePhotoBackAndDropsItsRow() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("Pictures/party.jpg");
        Activity photos = vaultPhotos();
        View list = hidePhotos(photos, original).getView();
        File hidden = assertHidden(original, 5, FileManager.INSTANCE.getPhotosPath(), "image/*");
        RecyclerView recycler = rows(list.findViewById(R.id.r2), 2);
        StartApp.press(recycler.getChildAt(1));
        View unhide = list.findViewById(R.id.hiderx_item_layout_btn_unhide);
        tap(unhide);
        Dialog choice = ShadowDialog.getLatestDialog();
        tap(choice.findViewById(R.id.Z1));
        tap(choice.findViewById(R.id.H3));
        assertTrue(waitFor(() -> original.exists() && !hidden.exists() && count(recycler) == 0));
        assertNull(row(hidden));
        assertFalse(unhide.isShown());
    }

    /**
     * Three photos hidden at once; two selected are shared together and moved into a folder made with the move
     * sheet's New folder (under Photos), the third is deleted with its database row; after each the list shows what is
     * left (the ad header, then the folder, then the photos).
     */
    @Test
    public void selectedVaultPhotosAreSharedMovedToANewFolderAndDeleted() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File[] originals = {file("Pictures/a.jpg"), file("Pictures/b.jpg"), file("Pictures/c.jpg")};
        Activity photos = vaultPhotos();
        View list = hidePhotos(photos, originals).getView();
        File[] hidden = new File[3];
        for (int i = 0; i < 3; i++) hidden[i] = assertHidden(originals[i], 5, FileManager.INSTANCE.getPhotosPath(), "image/*");
        RecyclerView recycler = rows(list.findViewById(R.id.r2), 4);
        StartApp.press(recycler.getChildAt(1));
        tap(recycler.getChildAt(2));

        tap(list.findViewById(R.id.hiderx_item_layout_btn_share));
        assertTrue(waitFor(() -> shadowOf(photos).peekNextStartedActivity() != null));
        Intent send = shadowOf(photos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        tap(list.findViewById(R.id.hiderx_item_layout_btn_move));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView targets = rows(sheet.findViewById(R.id.D2), 1);
        tap(targets.getChildAt(0).findViewById(R.id.new_folder_button));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.L0)).setText("Trips");
        StartApp.tapText(create.getWindow().getDecorView(), "Create");
        File trips = new File(FileManager.INSTANCE.getPhotosPath(), "Trips");
        assertTrue(trips.isDirectory());
        tap(rows(targets, 2).getChildAt(1));
        assertTrue(waitFor(() -> trips.list().length == 2 && count(recycler) == 3));
        for (int i = 0; i < 3; i++) {
            File moved = new File(trips, hidden[i].getName());
            if (moved.exists()) assertEquals(originals[i].getPath(), row(moved).getOriginalPath());
        }

        StartApp.press(rows(recycler, 3).getChildAt(2));
        tap(list.findViewById(R.id.hiderx_item_layout_btn_delete));
        Dialog delete = ShadowDialog.getLatestDialog();
        tap(delete.findViewById(R.id.b));
        tap(delete.findViewById(R.id.hiderx_delete_dialog_confirm));
        assertTrue(waitFor(() -> new File(FileManager.INSTANCE.getPhotosPath()).listFiles(File::isFile).length == 0
                && count(recycler) == 2));
        for (File file : hidden) if (!new File(trips, file.getName()).exists()) assertNull(row(file));
    }

    /**
     * A picture taken with the vault's camera (the device camera writes the frame where it is asked to) is
     * recorded and listed in the camera folder that opens after it, and pages from there.
     */
    @Test
    public void cameraPictureIsListedInTheCameraFolder() throws Exception {
        Activity vault = firstEntry(StartApp.home());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(vault.findViewById(R.id.hiderx_included_panel_first_bar_binding));
        Activity camera = StartApp.next(vault);
        assertEquals("CameraActivity", name(camera));
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = camera.getContentResolver().openOutputStream(output)) { out.write(new byte[1500]); }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        Activity folder = StartApp.next(camera);
        assertEquals("CameraFolderActivity", name(folder));
        File[] taken = new File(FileManager.INSTANCE.getPhotosPath()).listFiles(File::isFile);
        assertEquals(1, taken.length);
        assertTrue(waitFor(() -> row(taken[0]) != null));
        assertEquals("image/jpeg", row(taken[0]).getMimeType());
        assertEquals(FileManager.INSTANCE.formatFileSize(1500, 2), row(taken[0]).getSize());

        Fragment[] photosPage = new Fragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) folder).getSupportFragmentManager().getFragments()) {
                if (f.isAdded() && !f.getChildFragmentManager().getFragments().isEmpty()) {
                    photosPage[0] = f.getChildFragmentManager().getFragments().get(0);
                }
            }
            return photosPage[0] != null && photosPage[0].getView() != null;
        }));
        RecyclerView list = rows(photosPage[0].getView().findViewById(R.id.hx_main_content_binding_rv_camera_folders), 2);
        assertEquals(2, count(list));
        tap(list.getChildAt(1));
        assertTrue(waitFor(() -> ((AppCompatActivity) folder).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getClass().getSimpleName().equals("PhotoPagerFragment")));
    }

    /**
     * The phone is turned while the device camera is open, so the vault's camera screen is made anew before the
     * picture comes back; the picture is still recorded and listed in the camera folder.
     */
    @Test
    public void cameraPictureTakenWhileThePhoneTurnsIsRecorded() throws Exception {
        Activity vault = firstEntry(StartApp.home());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(vault.findViewById(R.id.hiderx_included_panel_first_bar_binding));
        ActivityController<CameraActivity> controller =
                Robolectric.buildActivity(CameraActivity.class, StartApp.nextStarted(vault)).setup();
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = controller.get().getContentResolver().openOutputStream(output)) { out.write(new byte[1500]); }
        controller.recreate();
        Activity camera = controller.get();
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("CameraFolderActivity", name(StartApp.next(camera)));
        File[] taken = new File(FileManager.INSTANCE.getPhotosPath()).listFiles(File::isFile);
        assertEquals(1, taken.length);
        assertTrue(waitFor(() -> row(taken[0]) != null));
    }

    /** The camera folder screen's photos page (after a picture is taken), once it lists [rows] rows. */
    private static Fragment cameraFolderPhotosPage(Activity vault) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(vault.findViewById(R.id.hiderx_included_panel_first_bar_binding));
        Activity camera = StartApp.next(vault);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = camera.getContentResolver().openOutputStream(output)) { out.write(new byte[1500]); }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        Activity folder = StartApp.next(camera);
        assertEquals("CameraFolderActivity", name(folder));
        Fragment[] page = new Fragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) folder).getSupportFragmentManager().getFragments()) {
                if (f.isAdded() && !f.getChildFragmentManager().getFragments().isEmpty()) {
                    page[0] = f.getChildFragmentManager().getFragments().get(0);
                }
            }
            return page[0] != null && page[0].getView() != null;
        }));
        return page[0];
    }

    /**
     * On the camera folder screen's photos page, a selected photo is moved into a folder made with the move
     * sheet's New folder (under Photos); the file and its database row follow it there.
     */
    @Test
    public void cameraFolderPhotoMovesIntoANewFolder() throws Exception {
        Fragment page = cameraFolderPhotosPage(firstEntry(StartApp.home()));
        File taken = new File(FileManager.INSTANCE.getPhotosPath()).listFiles(File::isFile)[0];
        RecyclerView list = rows(page.getView().findViewById(R.id.hx_main_content_binding_rv_camera_folders), 2);
        StartApp.press(list.getChildAt(1));
        tap(page.getView().findViewById(R.id.hiderx_item_layout_options_button));
        RecyclerView targets = rows(ShadowDialog.getLatestDialog().findViewById(R.id.D2), 1);
        tap(targets.getChildAt(0).findViewById(R.id.new_folder_button));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.L0)).setText("Trips");
        StartApp.tapText(create.getWindow().getDecorView(), "Create");
        File trips = new File(FileManager.INSTANCE.getPhotosPath(), "Trips");
        assertTrue(trips.isDirectory());
        tap(rows(targets, 2).getChildAt(1));
        File moved = new File(trips, taken.getName());
        assertTrue(waitFor(() -> moved.exists() && !taken.exists() && row(moved) != null));
        assertNull(row(taken));
    }

    /** The adapter position of the camera folder page's row that shows the file at [path] (row 0 is the ad). */
    private static int photoRow(RecyclerView list, String path) {
        List<HiddenFiles> photos = ((com.beldarex.hiderx.adapters.HiddenPhotosAdapter) list.getAdapter()).getPhotos();
        for (int i = 0; i < photos.size(); i++) if (photos.get(i).getPath().equals(path)) return i + 1;
        throw new AssertionError("no row shows " + path);
    }

    /**
     * A gallery photo hidden and moved into the folder Trips, then another of the same name hidden; on the camera
     * folder screen's photos page the second is moved into Trips too (where it takes a free name) and deleted there: the
     * first photo stays in Trips.
     */
    @Test
    public void cameraFolderDeletesTheMovedPhotoNotTheSameNamedOne() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File first = file("Pictures/same.jpg");
        Activity vault = firstEntry(StartApp.home());
        tap(vault.findViewById(R.id.hiderx_included_panel_layout_one));
        Activity photos = StartApp.next(vault);
        View list = hidePhotos(photos, first).getView();
        File hidden = assertHidden(first, 5, FileManager.INSTANCE.getPhotosPath(), "image/*");
        StartApp.press(rows(list.findViewById(R.id.r2), 2).getChildAt(1));
        tap(list.findViewById(R.id.hiderx_item_layout_btn_move));
        RecyclerView targets = rows(ShadowDialog.getLatestDialog().findViewById(R.id.D2), 1);
        tap(targets.getChildAt(0).findViewById(R.id.new_folder_button));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.L0)).setText("Trips");
        StartApp.tapText(create.getWindow().getDecorView(), "Create");
        tap(rows(targets, 2).getChildAt(1));
        File trips = new File(FileManager.INSTANCE.getPhotosPath(), "Trips");
        File firstInTrips = new File(trips, hidden.getName());
        assertTrue(waitFor(() -> firstInTrips.exists() && !hidden.exists()));
        File second = file("DCIM/Camera/same.jpg");
        hidePhotos(photos, second);
        assertHidden(second, 5, FileManager.INSTANCE.getPhotosPath(), "image/*");

        Fragment page = cameraFolderPhotosPage(vault);
        RecyclerView grid = rows(page.getView().findViewById(R.id.hx_main_content_binding_rv_camera_folders), 4);
        int moved = photoRow(grid, hidden.getPath());
        StartApp.press(grid.findViewHolderForAdapterPosition(moved).itemView);
        tap(page.getView().findViewById(R.id.hiderx_item_layout_options_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        rows(sheet.findViewById(R.id.D2), 2);
        ShadowToast.reset();
        StartApp.tapText(sheet.getWindow().getDecorView(), "Trips");
        // The page ends its selection mode once the move is done (and says so), after the file has moved.
        assertTrue(waitFor(() -> trips.list().length == 2 && !hidden.exists()
                && "files moved successfully".equals(ShadowToast.getTextOfLatestToast())));
        StartApp.press(rows(grid, 4).findViewHolderForAdapterPosition(moved).itemView);
        tap(page.getView().findViewById(R.id.hiderx_item_layout_picker_button));
        Dialog delete = ShadowDialog.getLatestDialog();
        tap(delete.findViewById(R.id.b));
        tap(delete.findViewById(R.id.hiderx_delete_dialog_confirm));
        assertTrue(waitFor(() -> trips.list().length == 1));
        assertTrue(firstInTrips.exists());
        assertNotNull(row(firstInTrips));
    }

    /**
     * A gallery video hidden from the video list, then unhidden to the gallery from the camera folder screen's videos
     * page, lands in the device's Movies folder under its own name, not back where it was.
     */
    @Test
    public void cameraFolderUnhidesAVideoToTheGallery() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("DCIM/trip.mp4", 3000);
        Activity vault = firstEntry(StartApp.home());
        tap(vault.findViewById(R.id.hiderx_included_panel_layout_two));
        Activity videos = StartApp.next(vault);
        tap(shown(videos).getView().findViewById(R.id.R2));
        hideRows(videos, shown(videos), R.id.r2, 1);
        File hidden = assertHidden(original, 3000, FileManager.INSTANCE.getVideosPath(), "video/*");

        Fragment pager = cameraFolderPhotosPage(vault).getParentFragment();
        StartApp.tapText(pager.getView(), "Videos");
        View page = pager.getChildFragmentManager().getFragments().get(1).getView();
        StartApp.press(rows(page.findViewById(R.id.hx_main_content_binding_rv_camera_folders), 2).getChildAt(1));
        tap(page.findViewById(R.id.hiderx_item_layout_show_list_button));
        Dialog choice = ShadowDialog.getLatestDialog();
        tap(choice.findViewById(R.id.Y1));
        tap(choice.findViewById(R.id.H3));
        File gallery = new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4");
        assertTrue(waitFor(() -> gallery.exists() && !hidden.exists()));
        assertFalse(original.exists());
    }

    /**
     * A vault photo whose name has no letters (a phone camera's "20240611_093000.jpg" keeps its name when hidden)
     * is shared from the pager; the photo stays whole in the vault.
     */
    @Test
    public void sharingAPhotoFromThePagerKeepsIt() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("DCIM/Camera/20240611_093000.jpg", 2048);
        Activity photos = vaultPhotos();
        Fragment list = hidePhotos(photos, original);
        File hidden = new File(FileManager.INSTANCE.getPhotosPath(), original.getName());
        assertTrue(waitFor(() -> hidden.exists() && !original.exists() && row(hidden) != null));
        tap(rows(list.getView().findViewById(R.id.r2), 2).getChildAt(1));
        Fragment pager = shown(photos);
        assertEquals("PhotoPagerFragment", pager.getClass().getSimpleName());
        tap(pager.getView().findViewById(R.id.K1));
        // The share copies the photo in the background before it asks for the share screen.
        StartApp.nextStarted(photos, 2_000);
        assertTrue(hidden.exists());
        assertEquals(2048, hidden.length());
    }
}
