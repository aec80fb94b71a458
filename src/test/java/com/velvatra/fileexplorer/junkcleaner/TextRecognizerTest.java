/*
 * Drives the text recognizer end to end from the file manager's home: open it from the tools card,
 * hand it a picked image or a camera frame, confirm the crop, and check what the scan history
 * database keeps (text, image path, font, size, bold, translated language). The static helpers
 * chain into flows: openFromToolsCard, then scanPicked returns the extract screen, then typeText
 * edits and saves, while backToList and openScan move through the history. Waiting is done by
 * polling. Between checks, idle and waitForFragment advance the main looper and sleep in real
 * time, so looper work and work on other threads both get time. Database reads and the cleanup
 * before each test run on a fresh single-thread executor, and the test blocks on the result.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.zenrera.textrecognizer.ResourceIds;
import com.zenrera.textrecognizer.TextRecHomeActivity;
import com.zenrera.textrecognizer.database.DatabaseProvider;
import com.zenrera.textrecognizer.database.TextDataRecEntry;
import com.zenrera.textrecognizer.fragment.ExtractTextFragment;
import com.zenrera.textrecognizer.fragment.ImageCropFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextRecognizerTest {

    /**
     * Each round gives the main looper 500 ms of simulated time, then sleeps 50 ms of real time.
     * The deadline is measured on the wall clock. On timeout it returns null, and callers assert
     * non-null with a label.
     */
    static Fragment waitForFragment(FragmentActivity activity, Class<?> type, long maxMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment that is added but has not created its view yet is skipped until it
                // has one.
                if (type.isInstance(f) && f.getView() != null) return f;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Writes a 400 by 300 all-white PNG into external storage's Pictures folder and returns the
     * file. Because the page is blank, imageToText expects empty text.
     */
    static File image(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // mkdirs returns false when the folder already exists from an earlier call; the result is
        // ignored.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The home's text recognizer strip opens the text recognizer. */
    @Test
    public void toolsCardOpensTextRecognizer() {
        assertNotNull(openFromToolsCard());
    }

    /** A picked image (the host's picker hands it in), cropped and read: the scan is kept with its image; a blank page gives no text. */
    @Test
    public void imageToText() throws Exception {
        TextRecHomeActivity textRec = openFromToolsCard();
        scanPicked(textRec, image("blank.png"));
        List<TextDataRecEntry> saved = saved(textRec);
        assertEquals(1, saved.size());
        // A white page carries no characters, so the kept text is the empty string, yet the entry
        // is still saved and its image path points to an existing file.
        assertEquals("", saved.get(0).getText());
        assertTrue(saved.get(0).getImagePath(), new File(saved.get(0).getImagePath()).isFile());
    }

    /** The scan history is kept in a database the app holds for the whole process: each test starts with none. */
    @org.junit.Before
    public void clearScans() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // get() blocks until the cleanup finishes, so the test starts only after every entry is
        // gone; a failure inside is rethrown wrapped in an ExecutionException.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            com.zenrera.textrecognizer.database.TextDataRecDao dao = DatabaseProvider.INSTANCE.getDatabase(app).textDataRecDao();
            // Deletes the entries by id, one at a time, from the list getAll returned.
            for (TextDataRecEntry entry : dao.getAll()) dao.deleteById(entry.getId());
            return null;
        }).get();
    }

    /** Presses back until the history list shows again. */
    static void backToList(TextRecHomeActivity textRec) throws Exception {
        // Makes at most four back presses, each followed by 500 ms of idling, and stops as soon as
        // the history list shows. If four presses are not enough, the assertion after the loop
        // fails.
        for (int i = 0; i < 4 && listShown(textRec) == null; i++) {
            textRec.getOnBackPressedDispatcher().onBackPressed();
            idle(500);
        }
        assertNotNull("history list", listShown(textRec));
    }

    private static Fragment listShown(TextRecHomeActivity textRec) {
        for (Fragment f : textRec.getSupportFragmentManager().getFragments()) {
            // Being resumed and actually shown are both required, because the history fragment can
            // stay in the manager behind another screen while not visible.
            if (f instanceof com.zenrera.textrecognizer.fragment.TextRecHomeFragment && f.isResumed() && f.getView() != null
                    && f.getView().isShown()) return f;
        }
        return null;
    }

    static TextRecHomeActivity openFromToolsCard() {
        FileManagerMainActivity home = StartApp.home();
        // The text_rec id is looked up by name at run time, and AroundTest.scrollTo brings that
        // view on screen before the tap.
        StartApp.tap(AroundTest.scrollTo(home, home.getResources().getIdentifier("text_rec", "id", home.getPackageName())));
        Activity next = StartApp.next(home);
        // The next activity after the tap must be the recognizer's home; anything else fails with
        // that activity's description.
        assertTrue(String.valueOf(next), next instanceof TextRecHomeActivity);
        return (TextRecHomeActivity) next;
    }

    /**
     * The history list's gallery item; the host's picker hands back the image; the crop is confirmed. Returns the
     * extract screen of the new scan.
     */
    static ExtractTextFragment scanPicked(TextRecHomeActivity textRec, File picture) throws Exception {
        // The gallery item is tapped only once the history list is resumed and visible, so the tap
        // reaches a laid-out bottom bar.
        waitUntil("history list", () -> listShown(textRec) != null);
        Fragment homeList = listShown(textRec);
        // The bottom bar's third item, the gallery icon (the camera item before it carries the same title).
        StartApp.tap(((ViewGroup) homeList.requireView().findViewById(ResourceIds.id.nav_view)).getChildAt(2));
        // The screen may have asked for the camera permission on opening; the user leaves that request unanswered.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(textRec).getNextStartedActivityForResult();
        // Drains the requests started for result in order, discarding every one that is not a
        // content picker. If none matches, picker ends null and the next assertion fails.
        while (picker != null && !android.content.Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction())) {
            picker = shadowOf(textRec).getNextStartedActivityForResult();
        }
        assertNotNull("picker asked", picker);
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Answers the picker with RESULT_OK and the picture's file Uri, as if the user had chosen
        // it.
        shadowOf(textRec).receiveResult(picker.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        // The crop screen gets up to 10 s to load the image, then 500 ms more so its layout
        // settles before the confirm tap.
        Fragment crop = waitForFragment(textRec, ImageCropFragment.class, 10_000);
        assertNotNull("crop screen", crop);
        idle(500);
        StartApp.tap(crop.requireView().findViewById(ResourceIds.id.confirmButton));
        // Recognition follows the confirm, so the extract screen gets the longest wait, 15 s.
        ExtractTextFragment extract = (ExtractTextFragment) waitForFragment(textRec, ExtractTextFragment.class, 15_000);
        assertNotNull("extract screen", extract);
        return extract;
    }

    /** The extract screen's edit button; the text typed in the editor is saved with the scan. */
    static ExtractTextFragment typeText(TextRecHomeActivity textRec, ExtractTextFragment extract, String text) throws Exception {
        // The editor is reached only through the extract screen's edit button, so the save below
        // returns to an extract screen.
        StartApp.tap(extract.requireView().findViewById(ResourceIds.id.editBtn));
        Fragment editor = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.EditTextFragment.class, 10_000);
        ((android.widget.EditText) editor.requireView().findViewById(ResourceIds.id.editText)).setText(text);
        StartApp.tap(editor.requireView().findViewById(ResourceIds.id.saveBtn));
        // After saving, the extract screen is looked up again rather than reusing the one passed
        // in, since it may be a new instance.
        ExtractTextFragment shown = (ExtractTextFragment) waitForFragment(textRec, ExtractTextFragment.class, 10_000);
        android.widget.EditText content = shown.requireView().findViewById(ResourceIds.id.textContent);
        // Waits until the extract screen's text field holds exactly the typed text, which shows
        // the save reached that screen.
        waitUntil("text shown", () -> text.equals(content.getText().toString()));
        return shown;
    }

    /**
     * Reads every kept scan on a fresh executor and blocks until the query returns; the list comes
     * back in whatever order getAll gives.
     */
    static List<TextDataRecEntry> saved(android.content.Context context) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> DatabaseProvider.INSTANCE.getDatabase(context).textDataRecDao().getAll()).get();
    }

    /** Scrolls the list to the row, as a user does, and returns it. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolls, then idles 200 ms so the row gets bound; if it is still unbound,
        // findViewHolderForAdapterPosition returns null and this line throws.
        list.scrollToPosition(position);
        idle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list down, as a user does, until a row shows the text; then taps that row. */
    static void tapRow(RecyclerView list, String text) throws InterruptedException {
        // Scrolls one position at a time from 0 upward. It stops at the first point where findText
        // sees the text, or once every position has been tried.
        for (int i = 0; StartApp.findText(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(50);
        }
        StartApp.tapText(list, text);
    }

    /**
     * The duration is wall-clock time. Each round advances the looper by 100 ms of simulated time
     * and sleeps 20 ms, so the looper usually moves further than millis.
     */
    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The condition is always checked before the deadline, and again after each 100 ms idle. Only
     * when it is false and 10 s of wall-clock time have passed does the wait fail with the given
     * label.
     */
    static void waitUntil(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            idle(100);
        }
    }

    /** Opens the newest scan of the history list on the text recognizer's home. */
    static ExtractTextFragment openScan(TextRecHomeActivity textRec, String text) throws Exception {
        Fragment homeList = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.TextRecHomeFragment.class, 10_000);
        RecyclerView list = homeList.requireView().findViewById(ResourceIds.id.doc_adapter);
        // The newest scan is taken to sit at position 1, so at least two items must be listed
        // before that row is tapped.
        waitUntil("scan listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        StartApp.tap(row(list, 1));
        ExtractTextFragment extract = (ExtractTextFragment) waitForFragment(textRec, ExtractTextFragment.class, 10_000);
        android.widget.EditText content = extract.requireView().findViewById(ResourceIds.id.textContent);
        // Opening succeeds only when the text field shows exactly the expected text, which tells
        // apart the scans of the history test.
        waitUntil("text shown", () -> text.equals(content.getText().toString()));
        return extract;
    }

    /** The camera hands back a frame: the picture is cropped and read, and the scan is kept with its image. */
    @Test
    public void cameraFrameIsCroppedAndRead() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Granting CAMERA up front means the screen's first request for a result is the capture
        // request, which the loop below waits for.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        TextRecHomeActivity textRec = openFromToolsCard();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = null;
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s for the first request started for result, which must be the image
        // capture intent.
        while (camera == null && System.currentTimeMillis() < end) {
            idle(100);
            camera = shadowOf(textRec).getNextStartedActivityForResult();
        }
        assertNotNull("camera asked", camera);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app supplies the output Uri. The test writes a white JPEG there through the content
        // resolver, as a camera would, and then answers RESULT_OK with no data.
        android.net.Uri target = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(Color.WHITE);
        try (java.io.OutputStream out = textRec.getContentResolver().openOutputStream(target)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(textRec).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Fragment crop = waitForFragment(textRec, ImageCropFragment.class, 10_000);
        assertNotNull("crop screen", crop);
        idle(500);
        StartApp.tap(crop.requireView().findViewById(ResourceIds.id.confirmButton));
        // Reaching the extract screen after confirming the crop is taken as the frame having been
        // read.
        assertNotNull("extract screen", waitForFragment(textRec, ExtractTextFragment.class, 15_000));
        List<TextDataRecEntry> scans = saved(textRec);
        assertEquals(1, scans.size());
        assertTrue(scans.get(0).getImagePath(), new File(scans.get(0).getImagePath()).isFile());
    }

    /** A kept scan's text is copied, shared and translated into the language picked in the dialog. */
    @Test
    public void copyShareAndTranslateTheText() throws Exception {
        // The local server is closed by try-with-resources when the test ends. Its URL replaces
        // the translation endpoint, and getTargets records each requested language code.
        try (translate.server.LocalTranslateServer service = new translate.server.LocalTranslateServer()) {
            com.zenrera.textrecognizer.textrec.Translation.setTranslateUrl(service.getUrl());
            TextRecHomeActivity textRec = openFromToolsCard();
            ExtractTextFragment extract = typeText(textRec, scanPicked(textRec, image("note.png")), "Good morning");
            View view = extract.requireView();

            StartApp.tap(view.findViewById(ResourceIds.id.copyBtn));
            android.content.ClipboardManager clipboard = textRec.getSystemService(android.content.ClipboardManager.class);
            // The first clipboard item must carry the saved text exactly.
            assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            StartApp.tap(view.findViewById(ResourceIds.id.shareBtn));
            // Share starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent carrying the
            // text.
            android.content.Intent chooser = StartApp.nextStarted(textRec);
            android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
            assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
            assertEquals("Good morning", send.getStringExtra(android.content.Intent.EXTRA_TEXT));

            StartApp.online(textRec);
            StartApp.tap(view.findViewById(ResourceIds.id.translateBtn));
            idle(300);
            // The language dialog is a child fragment of the extract screen, found by its tag
            // after 300 ms of idling.
            androidx.fragment.app.DialogFragment languages = (androidx.fragment.app.DialogFragment)
                    extract.getChildFragmentManager().findFragmentByTag("LanguageDialog");
            RecyclerView list = languages.requireView().findViewById(ResourceIds.id.recyclerViewLanguages);
            tapRow(list, "French");
            StartApp.tap(languages.requireView().findViewById(ResourceIds.id.btnOk));
            // First the server must have seen a request for "fr"; then the kept scan must record
            // "fr" as its language, read back from the database.
            waitUntil("asked for French", () -> service.getTargets().contains("fr"));
            waitUntil("language kept", () -> "fr".equals(saved(textRec).get(0).getTranslatedLanguage()));
        }
    }

    /** The editor sets font, size and bold on a kept scan; saving keeps them with the scan. */
    @Test
    public void editFontSizeAndStyleAreKept() throws Exception {
        TextRecHomeActivity textRec = openFromToolsCard();
        ExtractTextFragment extract = scanPicked(textRec, image("diary.png"));
        StartApp.tap(extract.requireView().findViewById(ResourceIds.id.editBtn));
        Fragment editor = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.EditTextFragment.class, 10_000);
        View view = editor.requireView();

        StartApp.tap(view.findViewById(ResourceIds.id.fontSpinner));
        // The font list is a popup window, not a dialog, so it is found through the application
        // shadow's latest popup.
        waitUntil("font list", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView fonts = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(ResourceIds.id.recyclerViewItems);
        tapRow(fonts, "Lobster 1");

        StartApp.tap(view.findViewById(ResourceIds.id.sizeSpinner));
        // The size list is read from the latest popup, which is now the one the size spinner
        // opened.
        RecyclerView sizes = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(ResourceIds.id.recyclerViewItems);
        tapRow(sizes, "24sp");

        StartApp.tap(view.findViewById(ResourceIds.id.btn_bold));
        StartApp.tap(view.findViewById(ResourceIds.id.saveBtn));
        waitForFragment(textRec, ExtractTextFragment.class, 10_000);
        // All three must hold for the kept scan: the font file Lobster_1.otf for the "Lobster 1"
        // row, size 24f for "24sp", and bold set.
        waitUntil("style kept", () -> {
            TextDataRecEntry scan = saved(textRec).get(0);
            return "Lobster_1.otf".equals(scan.getFontPath()) && scan.getTextSize() == 24f && scan.getTextStyleTypeBold();
        });
    }

    /** History: each kept scan is listed; one opens with its text, a selected one is deleted after confirming. */
    @Test
    public void historyOpensAndDeletesScans() throws Exception {
        TextRecHomeActivity textRec = openFromToolsCard();
        // Two scans are made in order, each edited, saved and followed by a return to the list;
        // then the newer one is opened by its text.
        typeText(textRec, scanPicked(textRec, image("older.png")), "older note");
        backToList(textRec);
        typeText(textRec, scanPicked(textRec, image("newer.png")), "newer note");
        backToList(textRec);
        openScan(textRec, "newer note");
        backToList(textRec);

        Fragment homeList = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.TextRecHomeFragment.class, 10_000);
        RecyclerView list = homeList.requireView().findViewById(ResourceIds.id.doc_adapter);
        // Three items for two scans; position 2 is the older scan, since after it is deleted only
        // "newer note" is left.
        waitUntil("both listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A long press selects the row, so the delete button acts on it.
        StartApp.press(row(list, 2));
        StartApp.tap(homeList.requireView().findViewById(ResourceIds.id.delete));
        idle(300);
        Fragment confirm = null;
        // The confirm dialog is found by type among the activity's fragments; if there were
        // several, the last one listed wins.
        for (Fragment f : textRec.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zenrera.textrecognizer.DeleteConfirmDialog) confirm = f;
        }
        assertNotNull("delete asked", confirm);
        StartApp.tap(((androidx.fragment.app.DialogFragment) confirm).getDialog().findViewById(ResourceIds.id.btnDelete));
        waitUntil("older deleted", () -> {
            List<TextDataRecEntry> left = saved(textRec);
            return left.size() == 1 && left.get(0).getText().equals("newer note");
        });
    }

    /** Bold turned on and off again in the editor keeps the text typed there; saving keeps it with the scan. */
    @Test
    public void boldOnAndOffKeepsTheTypedText() throws Exception {
        TextRecHomeActivity textRec = openFromToolsCard();
        ExtractTextFragment extract = scanPicked(textRec, image("memo.png"));
        StartApp.tap(extract.requireView().findViewById(ResourceIds.id.editBtn));
        Fragment editor = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.EditTextFragment.class, 10_000);
        View view = editor.requireView();
        ((android.widget.EditText) view.findViewById(ResourceIds.id.editText)).setText("typed words");
        // Two taps turn bold on and then off again; the kept text must still be the typed words
        // after the toggle.
        StartApp.tap(view.findViewById(ResourceIds.id.btn_bold));
        StartApp.tap(view.findViewById(ResourceIds.id.btn_bold));
        StartApp.tap(view.findViewById(ResourceIds.id.saveBtn));
        waitForFragment(textRec, ExtractTextFragment.class, 10_000);
        waitUntil("typed text kept", () -> "typed words".equals(saved(textRec).get(0).getText()));
    }
}
