package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.ui.FileManager;
import com.beldarex.hiderx.HiderUtils;
import com.beldarex.hiderx.R;
import com.beldarex.hiderx.database.HiddenFiles;
import com.beldarex.hiderx.database.HiddenFilesDatabase;
import com.beldarex.hiderx.fragments.HiddenAudiosFragment;
import dao.HiddenFilesDao;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import com.example.common_player.activity.CommonPlayerMainActivity;
import com.simplemobiletools.filemanager.pro.AppResources;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HiderTest {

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
            calculator.findViewById(id).performClick();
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
     * preferences outlive each test's application, so each test starts with none stored.
     */
    @Before
    public void noPinStored() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        for (String key : new String[] {"PASS_WORD", "hider_recovery_q", "hider_recovery_ans"}) {
            HiderUtils.INSTANCE.saveString(app, key, null);
        }
    }

    /** A PIN and a recovery question stored as the setup screens store them. */
    private static void storedPin(String pin) {
        Application app = RuntimeEnvironment.getApplication();
        HiderUtils.INSTANCE.saveString(app, "PASS_WORD", pin);
        HiderUtils.INSTANCE.saveString(app, "hider_recovery_q", "First pet?");
        HiderUtils.INSTANCE.saveString(app, "hider_recovery_ans", "Rex");
    }

    /** The home's hider button, then the lock calculator the splash opens once a PIN is set. */
    private static Activity lockCalculator() {
        FileManagerMainActivity home = StartApp.home();
        home.findViewById(AppResources.id.hiderx).performClick();
        Activity splash = StartApp.next(home);
        assertEquals("HiderxSplashScreen", name(splash));
        Activity calculator = StartApp.next(splash);
        assertEquals("CalculatorActivity", name(calculator));
        return calculator;
    }

    /** Job 1: welcome and help screens, a PIN typed twice alike, the security question, the vault home. */
    @Test
    public void firstEntrySetsPinAndSecurityQuestion() {
        FileManagerMainActivity home = StartApp.home();
        home.findViewById(AppResources.id.hiderx).performClick();
        Activity splash = StartApp.next(home);
        assertEquals("HiderxSplashScreen", name(splash));
        Activity welcome = StartApp.next(splash);
        assertEquals("WelcomeActivity", name(welcome));
        welcome.findViewById(R.id.btnNext).performClick();
        Activity help = StartApp.next(welcome);
        assertEquals("ActivitySetupPasswordHelp", name(help));
        help.findViewById(R.id.password_help_next).performClick();
        Activity calculator = StartApp.next(help);
        assertEquals("CalculatorActivity", name(calculator));

        type(calculator, "1234=1243=");
        assertNull(pref("PASS_WORD"));
        type(calculator, "1234=1234=");
        assertEquals("1234", pref("PASS_WORD"));

        Activity question = StartApp.next(calculator);
        assertEquals("SecurityQuestion", name(question));
        TextView save = question.findViewById(R.id.l0);
        assertFalse(save.isEnabled());
        question.findViewById(R.id.M2).performClick();
        RecyclerView questions = question.findViewById(R.id.q2);
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        questions.layout(0, 0, 1080, questions.getMeasuredHeight());
        String picked = ((TextView) questions.getChildAt(1)).getText().toString();
        questions.getChildAt(1).performClick();
        ((EditText) question.findViewById(R.id.E0)).setText("Rex");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals("Rex", pref("hider_recovery_ans"));
        assertEquals(picked, pref("hider_recovery_q"));
        assertEquals("HomeScreen", name(StartApp.next(question)));
    }

    /** Job 2: any input but the PIN is computed; a wrong PIN opens nothing, the PIN opens the vault. */
    @Test
    public void calculatorComputesAndOnlyThePinOpensTheVault() {
        storedPin("1357");
        Activity calculator = lockCalculator();
        type(calculator, "12+3*4-6/3=");
        assertEquals("22.0", ((EditText) calculator.findViewById(R.id.z3)).getText().toString());
        type(calculator, "C9999=");
        assertNull(StartApp.nextStarted(calculator, 1_000));
        type(calculator, "C1357=");
        assertEquals("HomeScreen", name(StartApp.next(calculator)));
    }

    /** Job 7: change the PIN from the vault's settings; legal and privacy screens open from there. */
    @Test
    public void settingsChangePinAndOpenLegalScreens() {
        storedPin("1357");
        Activity calculator = lockCalculator();
        type(calculator, "1357=");
        Activity vault = StartApp.next(calculator);
        vault.findViewById(R.id.hiderx_included_panel_icon_three).performClick();
        Activity settings = StartApp.next(vault);
        assertEquals("SettingsActivity", name(settings));

        settings.findViewById(R.id.hx_linear_options_binding_option_one).performClick();
        Activity change = StartApp.next(settings);
        type(change, "1111=");
        assertEquals("1357", pref("PASS_WORD"));
        type(change, "1357=2468=2468=");
        assertEquals("2468", pref("PASS_WORD"));

        settings.findViewById(R.id.hx_linear_options_binding_option_three).performClick();
        assertEquals("LegalPolicyActivity", name(StartApp.next(settings)));
        settings.findViewById(R.id.hx_linear_options_binding_option_four).performClick();
        assertEquals("PrivacyPolicyActivity", name(StartApp.next(settings)));
    }

    /** Job 7: two wrong PINs offer recovery; the right security answer lets a new PIN be set. */
    @Test
    public void securityAnswerRecoversThePin() {
        storedPin("1357");
        Activity calculator = lockCalculator();
        type(calculator, "1111=C2222=");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.j2).performClick();
        Activity question = StartApp.next(calculator);
        assertEquals("SecurityQuestion", name(question));

        ((EditText) question.findViewById(R.id.E0)).setText("Bob");
        question.findViewById(R.id.l0).performClick();
        assertNull(StartApp.nextStarted(question, 1_000));
        ((EditText) question.findViewById(R.id.E0)).setText("rex");
        question.findViewById(R.id.l0).performClick();
        Activity reset = StartApp.next(question);
        assertEquals("CalculatorActivity", name(reset));
        type(reset, "8642=8642=");
        assertEquals("8642", pref("PASS_WORD"));
    }

    /** Runs the main looper until the condition holds (background loaders run in real time); false after ten seconds. */
    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return false;
    }

    /** Room refuses the main thread: the vault's database is read as the app reads it, off the main thread. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static HiddenFilesDao dao() {
        return HiddenFilesDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).hiddenFilesDao();
    }

    private static File file(String relative) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3}); }
        return file;
    }

    /** The fragment the media screen shows on top of its container, once its view is made. */
    private static Fragment shown(Activity screen) {
        Fragment[] top = new Fragment[1];
        waitFor(() -> (top[0] = ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id._hidden_files_holder)) != null && top[0].getView() != null);
        return top[0];
    }

    /** Lays the list out as on a phone screen so that its rows exist; waits until it shows at least [rows]. */
    private static RecyclerView rows(View list, int rows) {
        RecyclerView recycler = (RecyclerView) list;
        assertTrue(waitFor(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            return recycler.getAdapter() != null && recycler.getChildCount() >= rows;
        }));
        return recycler;
    }

    /** The PIN on the lock calculator, then the vault home. */
    private static Activity vaultHome() {
        storedPin("1357");
        Activity calculator = lockCalculator();
        type(calculator, "1357=");
        Activity vault = StartApp.next(calculator);
        assertEquals("HomeScreen", name(vault));
        return vault;
    }

    private static Activity vaultTile(int tile) {
        Activity vault = vaultHome();
        vault.findViewById(tile).performClick();
        return StartApp.next(vault);
    }

    private static Activity vaultPhotos() {
        Activity photos = vaultTile(R.id.hiderx_included_panel_layout_one);
        assertEquals("PhotosActivity", name(photos));
        return photos;
    }

    private static Activity vaultVideos() {
        Activity videos = vaultTile(R.id.hiderx_included_panel_layout_two);
        assertEquals("VideosActivity", name(videos));
        return videos;
    }

    /** Job 3: a gallery photo picked in the vault's photo picker moves into the vault under its encoded name. */
    @Test
    public void hidingAPhotoMovesItIntoTheVault() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("DCIM/Camera/holiday.jpg");
        Activity photos = vaultPhotos();
        shown(photos).getView().findViewById(R.id.M).performClick();
        Fragment picker = shown(photos);
        assertEquals("UploadPhotosFragment", picker.getClass().getSimpleName());
        hideFirstRow(picker, R.id.s2, original, FileManager.INSTANCE.getPhotosPath());
    }

    /** Picks the first row of the picker's list [list] and presses hide. */
    private static void hideFirstRow(Fragment picker, int list, File original, String vaultFolder) {
        rows(picker.getView().findViewById(list), 1).getChildAt(0).performClick();
        picker.getView().findViewById(R.id.hiderx_toolbar_hide_button).performClick();
        assertHidden(original, vaultFolder);
    }

    /** The file left its folder for [vaultFolder] under its encoded name; the vault's database records where it was. */
    private static void assertHidden(File original, String vaultFolder) {
        File hidden = new File(vaultFolder, FileManager.INSTANCE.encryptFileName(original.getName(), 17));
        assertFalse(hidden.getName().equals(original.getName()));
        assertTrue(waitFor(() -> hidden.exists() && !original.exists()));
        assertTrue(waitFor(() -> original.getPath().equals(pathRecordedFor(hidden))));
    }

    /** Job 3: a gallery video picked in the vault's video picker moves into the vault under its encoded name. */
    @Test
    public void hidingAVideoMovesItIntoTheVault() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("Movies/trip.mp4");
        Activity videos = vaultVideos();
        shown(videos).getView().findViewById(R.id.R2).performClick();
        Fragment picker = shown(videos);
        assertEquals("UploadVideosFragment", picker.getClass().getSimpleName());
        hideFirstRow(picker, R.id.r2, original, FileManager.INSTANCE.getVideosPath());
    }

    /** Job 3: a song picked in the audio picker that the vault home's "more" sheet opens moves into the vault. */
    @Test
    public void hidingASongMovesItIntoTheVault() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("Music/song.mp3");
        Activity vault = vaultHome();
        vault.findViewById(R.id.hiderx_included_panel_icon_two).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.audios_option).performClick();
        Activity audios = StartApp.next(vault);
        assertEquals("AudiosActivity", name(audios));
        Fragment picker = shown(audios);
        assertEquals("UploadAudiosFragment", picker.getClass().getSimpleName());
        hideFirstRow(picker, R.id.r2, original, FileManager.INSTANCE.getAudiosPath());
    }

    /** Job 4: a song hidden from the vault's audio list by its upload button is listed there by name when it opens again. */
    @Test
    public void vaultListsAHiddenSong() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        File original = file("Music/tune.mp3");
        Activity vault = vaultHome();
        vault.findViewById(R.id.hiderx_included_panel_detail_binding).performClick();
        Activity audios = StartApp.next(vault);
        assertEquals("AudiosActivity", name(audios));
        Fragment list = shown(audios);
        assertTrue(waitFor(() -> !((HiddenAudiosFragment) list).getCurrentPath().isEmpty()));
        list.getView().findViewById(R.id.hx_list_screen_binding2_btn_upload).performClick();
        Fragment picker = shown(audios);
        assertEquals("UploadAudiosFragment", picker.getClass().getSimpleName());
        hideFirstRow(picker, R.id.r2, original, ((HiddenAudiosFragment) list).getCurrentPath());
        assertTrue(waitFor(() -> shown(audios) == list));
        audios.onBackPressed();

        vault.findViewById(R.id.hiderx_included_panel_detail_binding).performClick();
        Activity again = StartApp.next(vault);
        RecyclerView songs = rows(shown(again).getView().findViewById(R.id.r2), 2);
        assertTrue(texts(songs, R.id.name_text).contains("tune.mp3"));
    }

    /** The texts that the rows the list shows hold in the view [id]. */
    private static java.util.List<String> texts(RecyclerView list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Job 4: a file in the vault's "Others" folder, as hiding leaves it, is listed under its own name once the folder opens. */
    @Test
    public void vaultListsAHiddenOtherFile() throws Exception {
        File hidden = new File(FileManager.INSTANCE.getOthersPath(), FileManager.INSTANCE.encryptFileName("report.pdf", 17));
        assertTrue(file("Documents/report.pdf").renameTo(hidden));
        Activity files = vaultTile(R.id.hiderx_included_panel_second_bar_binding);
        assertEquals("FilemanagerActivity", name(files));
        Fragment[] top = new Fragment[1];
        assertTrue(waitFor(() -> (top[0] = ((AppCompatActivity) files).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)) != null && top[0].getView() != null));
        RecyclerView list = rows(top[0].getView().findViewById(R.id.hidden_files_list), 1);
        list.getChildAt(texts(list, R.id.L0).indexOf("Others")).performClick();
        assertTrue(waitFor(() -> rows(list, 1) != null && texts(list, R.id.L0).contains("report.pdf")));
    }

    private static String pathRecordedFor(File hidden) {
        try { return offMain(() -> dao().getOriginalPath(hidden.getPath())); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** A photo in the vault as hiding leaves it: its encoded name in the vault folder, its row in the database. */
    private static File hiddenPhoto(File original) throws Exception {
        File hidden = new File(FileManager.INSTANCE.getPhotosPath(), FileManager.INSTANCE.encryptFileName(original.getName(), 17));
        assertTrue(original.renameTo(hidden));
        offMain(() -> { dao().insert(new HiddenFiles(hidden.getPath(), original.getName(), original.getPath(), "5 B",
                "image/*", 1L, false, true, 0)); return null; });
        return hidden;
    }

    /** Job 4: the vault lists a hidden photo under its own name and opens it in the pager. */
    @Test
    public void vaultListsHiddenPhotoAndOpensThePager() throws Exception {
        hiddenPhoto(file("Pictures/beach.jpg"));
        Activity photos = vaultPhotos();
        Fragment list = shown(photos);
        RecyclerView recycler = rows(list.getView().findViewById(R.id.r2), 2);
        assertEquals(2, recycler.getAdapter().getItemCount());
        recycler.getChildAt(1).performClick();
        assertEquals("PhotoPagerFragment", shown(photos).getClass().getSimpleName());
    }

    /** Job 4: a video in the vault opens in the player on its hidden file. */
    @Test
    public void vaultVideoPlaysInThePlayer() throws Exception {
        File hidden = new File(FileManager.INSTANCE.getVideosPath(), FileManager.INSTANCE.encryptFileName("clip.mp4", 17));
        assertTrue(file("Movies/clip.mp4").renameTo(hidden));
        Activity videos = vaultVideos();
        rows(shown(videos).getView().findViewById(R.id.t2), 2).getChildAt(1).performClick();
        Activity player = StartApp.next(videos);
        assertEquals("CommonPlayerMainActivity", name(player));
        assertEquals(hidden.getPath(), ((CommonPlayerMainActivity) player).currentVideo().getFile_path());
    }

    /** Job 5: a selected hidden photo unhidden to its original place leaves the vault. */
    @Test
    public void unhidePutsThePhotoBack() throws Exception {
        File original = file("Pictures/party.jpg");
        File hidden = hiddenPhoto(original);
        Activity photos = vaultPhotos();
        Fragment list = shown(photos);
        RecyclerView recycler = rows(list.getView().findViewById(R.id.r2), 2);
        recycler.getChildAt(1).performLongClick();
        list.getView().findViewById(R.id.hiderx_item_layout_btn_unhide).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioButton) choice.findViewById(R.id.Z1)).setChecked(true);
        choice.findViewById(R.id.H3).performClick();
        assertTrue(waitFor(() -> original.exists() && !hidden.exists()));
    }

    /**
     * Job 5: two selected vault photos are shared together and moved into another vault folder, the third is deleted;
     * after each the list shows what is left (the ad header, then the folder, then the photos).
     */
    @Test
    public void selectedVaultPhotosAreSharedMovedAndDeleted() throws Exception {
        File[] originals = {file("Pictures/a.jpg"), file("Pictures/b.jpg"), file("Pictures/c.jpg")};
        File[] hidden = new File[3];
        for (int i = 0; i < 3; i++) hidden[i] = hiddenPhoto(originals[i]);
        File trips = new File(FileManager.INSTANCE.getPhotosPath(), "Trips");
        assertTrue(trips.mkdir());
        Activity photos = vaultPhotos();
        View list = shown(photos).getView();
        RecyclerView recycler = rows(list.findViewById(R.id.r2), 4);
        recycler.getChildAt(1).performLongClick();
        recycler.getChildAt(2).performClick();

        list.findViewById(R.id.hiderx_item_layout_btn_share).performClick();
        assertTrue(waitFor(() -> shadowOf(photos).peekNextStartedActivity() != null));
        Intent send = shadowOf(photos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        list.findViewById(R.id.hiderx_item_layout_btn_move).performClick();
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.D2), 2).getChildAt(1).performClick();
        assertTrue(waitFor(() -> trips.list().length == 2 && recycler.getAdapter().getItemCount() == 3));
        for (int i = 0; i < 3; i++) {
            File moved = new File(trips, hidden[i].getName()), original = originals[i];
            if (moved.exists()) assertTrue(waitFor(() -> original.getPath().equals(pathRecordedFor(moved))));
        }

        rows(recycler, 3).getChildAt(2).performLongClick();
        list.findViewById(R.id.hiderx_item_layout_btn_delete).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        ((RadioButton) delete.findViewById(R.id.b)).setChecked(true);
        delete.findViewById(R.id.hiderx_delete_dialog_confirm).performClick();
        assertTrue(waitFor(() -> new File(FileManager.INSTANCE.getPhotosPath()).listFiles(File::isFile).length == 0
                && recycler.getAdapter().getItemCount() == 2));
    }

    /** Job 6: back from the vault's camera, the camera folder lists the vault's photos and pages them. */
    @Test
    public void cameraFolderListsAndPagesVaultPhotos() throws Exception {
        hiddenPhoto(file("Pictures/sunset.jpg"));
        storedPin("1357");
        Activity calculator = lockCalculator();
        type(calculator, "1357=");
        Activity vault = StartApp.next(calculator);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        vault.findViewById(R.id.hiderx_included_panel_first_bar_binding).performClick();
        Activity camera = StartApp.next(vault);
        assertEquals("CameraActivity", name(camera));
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        Activity folder = StartApp.next(camera);
        assertEquals("CameraFolderActivity", name(folder));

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
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertTrue(waitFor(() -> ((AppCompatActivity) folder).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getClass().getSimpleName().equals("PhotoPagerFragment")));
    }

    /** Job 3 from the file manager: a file selected in its list, "hide", the vault's "Others" folder in the sheet. */
    @Test
    public void hideFromTheFileManagerMovesTheFileIntoTheVault() throws Exception {
        File original = file("notes.txt");
        FileManagerMainActivity home = StartApp.home();
        home.onCategoryClick(9, Environment.getExternalStorageDirectory().getPath(), false, null, null, "");
        assertTrue(waitFor(() -> home.getItemsListFragtment() != null && home.getItemsListFragtment().isResumed()
                && home.getItemsListFragtment().getMainAdapter() != null && fmNames(home).contains("notes.txt")));
        RecyclerView list = home.getItemsListFragtment().getBinding().itemListRv;
        int position = fmNames(home).indexOf("notes.txt");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        home.findViewById(com.simplemobiletools.filemanager.pro.R.id.bottom_hide).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.simplemobiletools.filemanager.pro.R.id.others).performClick();
        assertHidden(original, FileManager.INSTANCE.getOthersPath());
    }

    private static java.util.List<String> fmNames(FileManagerMainActivity home) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.simplemobiletools.commons.FileItem item : home.getItemsListFragtment().getMainAdapter().currentList()) names.add(item.getName());
        return names;
    }
}
