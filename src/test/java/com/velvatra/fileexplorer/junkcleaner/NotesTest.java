/*
 * Drives the notes feature end to end under Robolectric, reaching every screen as a user does:
 * from the home screen's Notes card, then through taps on buttons, popups and dialogs. Each test
 * checks what the screens show and also the Room rows read back through the DAO. opened() launches
 * the intent the previous screen started and records it in startedBy, so close() can hand the
 * editor's result back to the screen that asked for it. freshProcess() runs before each test and
 * again partway through some tests to mimic a restart, clearing static database and category state
 * so the next openNotes() reads everything back from storage. Time moves through idle(), which
 * advances the main looper and also sleeps briefly so background database and coroutine work can
 * finish.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.resources.PremiumBridgeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.zenrera.notelib.R;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import notesapp.DatabaseforNotes;
import notesapp.NoteCategoryEdit;
import notesapp.NotesDatabase;
import notesapp.NotesDatabaseDao;
import notesapp.NotesScreenActivity;
import notesapp.SearchNotesActivity;
import notesapp.WriteNoteActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notes, from the home's Notes card: each note and category is made through the notes screens, as a user makes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class NotesTest {
    /** The database and the last category are held in statics, which outlive the app of the previous test. */
    @Before
    public void freshProcess() {
        // With the cached instance cleared, the next getInstance call builds a database for the
        // current application, and later reads come from storage rather than from memory.
        DatabaseforNotes.Companion.setINSTANCE(null);
        NotesScreenActivity.SharedData.INSTANCE.setLastItem(null);
        // WorkManager.initialize throws if a delegate is already set, so clearing it lets the
        // background test initialize WorkManager again even after an earlier test did.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /** The intent that started each screen, so that its result goes back to the screen that asked for it. */
    private static final Map<Activity, Intent> startedBy = new HashMap<>();

    /**
     * Opens the screen that `from` last started and returns it as whatever screen type the caller
     * expects, failing with a message when nothing was started. The cast is unchecked: a caller
     * expecting the wrong screen type fails at its assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T opened(Activity from) {
        Intent intent = StartApp.nextStarted(from);
        assertNotNull("a screen opens from " + from.getClass().getSimpleName(), intent);
        Activity next = StartApp.launch(intent);
        // close() looks up this intent so Robolectric can match the result to the request that
        // started the screen.
        startedBy.put(next, intent);
        idle(1);
        return (T) next;
    }

    /** Home → the Notes card. */
    private static NotesScreenActivity openNotes() {
        FileManagerMainActivity home = StartApp.home();
        StartApp.tapText(home.getWindow().getDecorView(), "Notes");
        NotesScreenActivity notes = opened(home);
        idle(1);
        return notes;
    }

    /**
     * The + button of the notes screen opens a blank editor.
     */
    private static WriteNoteActivity newNote(NotesScreenActivity notes) {
        StartApp.tap(notes.findViewById(R.id.add_note));
        return opened(notes);
    }

    /** The editor's back arrow saves and closes it; Android hands its result to the notes screen, which then lists it. */
    private static void close(Activity notes, Activity write) {
        StartApp.tap(write.findViewById(R.id.delete_icon));
        StartApp.waitUntil("the editor closes", write::isFinishing);
        // The screen that asked gets the editor's own result code and data, delivered with the
        // original request intent; without this step the notes screen never hears that a note was
        // saved.
        shadowOf(notes).receiveResult(startedBy.get(write), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        // Two seconds of looper time give the database write and the list refresh time to land
        // before callers read either.
        idle(2);
    }

    /**
     * Buttons in a dialog are found by their labels inside this root view.
     */
    private static View window(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The category dropdown of the editor: picks the named category, or adds it when the list has none. */
    private static void pickCategory(WriteNoteActivity write, String category) {
        // Only after the idle has the popup been shown, so latestPopup() returns the dropdown and
        // not an older popup.
        StartApp.tap(write.findViewById(R.id.action_icon_one));
        idle(1);
        View list = latestPopup().getContentView();
        if (StartApp.findText(list, category) != null) {
            StartApp.tapText(list, category);
            return;
        }
        // An unknown category goes through the add entry and its name dialog, which is confirmed
        // with the OK label.
        StartApp.tapText(list, write.getString(R.string.add_category));
        typeInDialog(category, write.getString(R.string.ok));
    }

    /**
     * Fills the latest dialog's text field and confirms with the button whose label is given; the
     * dialog's text field must use the editText id.
     */
    private static void typeInDialog(String text, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits until the dialog is shown before its field is looked up.
        idle(1);
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        StartApp.tapText(window(dialog), button);
        idle(1);
    }

    /** Writes a note as a user does: +, the category, the title and the text, back. */
    private static void writeNote(NotesScreenActivity notes, String category, String title, String text) {
        WriteNoteActivity write = newNote(notes);
        // A null category leaves the dropdown untouched, so the note keeps whatever category the
        // editor starts with.
        if (category != null) pickCategory(write, category);
        ((EditText) write.findViewById(R.id.input_body)).setText(title);
        ((EditText) write.findViewById(R.id.input_title)).setText(text);
        close(notes, write);
    }

    /** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
    private static <T> T db(java.util.function.Function<NotesDatabaseDao, T> query) throws Exception {
        // The lambda runs on the worker thread, so both the DAO lookup and the query happen off
        // the main thread.
        Callable<T> call = () -> query.apply(DatabaseforNotes.Companion
                .getInstance(RuntimeEnvironment.getApplication()).notesDatabaseDao());
        // get() blocks until the query finishes and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Returns only rows with a title or text, so rows with neither do not count as written notes.
     * A note titled "   " would still count, because isEmpty does not trim.
     */
    private static List<NotesDatabase> writtenNotes() throws Exception {
        List<NotesDatabase> notes = new ArrayList<>();
        for (NotesDatabase note : db(dao -> dao.getAllNotes())) {
            if (!note.getMTitle().isEmpty() || !note.getMContent().isEmpty()) notes.add(note);
        }
        return notes;
    }

    /**
     * Each second is five rounds of 200 ms of looper time plus a 40 ms real sleep. For example,
     * idle(2) advances the looper by 2 s and takes about 400 ms of wall time, which lets other
     * threads make progress. An interrupt ends the wait early.
     */
    private static void idle(long seconds) {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try { Thread.sleep(40); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * Collects the texts found under the view, as StartApp.collectTexts gathers them.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(view, texts);
        return texts;
    }

    /**
     * Waits until the text shows anywhere in the list, then returns the laid-out row that holds
     * it. A row scrolled out of view is not among the children, so it leads to the AssertionError
     * even though the text was seen.
     */
    private static View itemWithText(RecyclerView list, String text) {
        StartApp.waitUntil("the row " + text, () -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /**
     * Checks that a note is saved once, with undo and redo applied, and that it is still listed
     * after a simulated restart.
     */
    @Test
    public void writeNoteIsSavedAndListedAfterRestart() throws Exception {
        NotesScreenActivity notes = openNotes();
        WriteNoteActivity write = newNote(notes);
        ((EditText) write.findViewById(R.id.input_body)).setText("Shopping");
        EditText text = write.findViewById(R.id.input_title);
        // setText and append are two separate edits, which gives the next taps a step to undo and
        // redo.
        text.setText("milk");
        text.append(" and bread");
        // The next assertion shows more_icon steps the text back to "milk", and the one after
        // shows overflow_icon brings back " and bread".
        StartApp.tap(write.findViewById(R.id.more_icon));
        assertEquals("milk", text.getText().toString());
        StartApp.tap(write.findViewById(R.id.overflow_icon));
        assertEquals("milk and bread", text.getText().toString());
        close(notes, write);
        List<NotesDatabase> saved = writtenNotes();
        assertEquals(1, saved.size());
        assertEquals("Shopping", saved.get(0).getMTitle());
        assertEquals("milk and bread", saved.get(0).getMContent());
        assertTrue(texts(notes.findViewById(R.id.notes_rv)).toString(), texts(notes.findViewById(R.id.notes_rv)).contains("Shopping"));

        // The database instance is dropped, so the reopened list must come from what was written
        // to disk.
        freshProcess();
        NotesScreenActivity again = openNotes();
        itemWithText(again.findViewById(R.id.notes_rv), "Shopping");
    }

    /**
     * Marks a note as a favourite, then edits it through its row and checks that the existing row
     * is updated rather than a second one added.
     */
    @Test
    public void noteIsMarkedFavouriteEditedAndSaved() throws Exception {
        NotesScreenActivity notes = openNotes();
        writeNote(notes, null, "Plants", "water on friday");
        // The card_icon_image of the row sets the favourite flag, which is stored as "Y".
        StartApp.tap(itemWithText(notes.findViewById(R.id.notes_rv), "Plants").findViewById(R.id.card_icon_image));
        idle(1);
        assertEquals("Y", writtenNotes().get(0).getFav());
        StartApp.tap(itemWithText(notes.findViewById(R.id.notes_rv), "Plants"));
        idle(1);
        WriteNoteActivity write = opened(notes);
        EditText text = write.findViewById(R.id.input_title);
        assertEquals("water on friday", text.getText().toString());
        text.setText("water on sunday");
        close(notes, write);
        List<NotesDatabase> saved = writtenNotes();
        // A single row after the edit shows the note was updated in place.
        assertEquals(1, saved.size());
        assertEquals("water on sunday", saved.get(0).getMContent());
    }

    /** Bold chosen in the style sheet stays with the note when it is opened again and its text changed. */
    @Test
    public void boldNoteStaysBoldAfterItIsEditedAgain() throws Exception {
        NotesScreenActivity notes = openNotes();
        WriteNoteActivity write = newNote(notes);
        ((EditText) write.findViewById(R.id.input_body)).setText("Post");
        ((EditText) write.findViewById(R.id.input_title)).setText("ship the parcel");
        // play_icon opens the style sheet as a dialog; title_text and then action_image in it
        // choose bold, which is stored as "B".
        StartApp.tap(write.findViewById(R.id.play_icon));
        idle(1);
        View sheet = window(ShadowDialog.getLatestDialog());
        StartApp.tap(sheet.findViewById(R.id.title_text));
        StartApp.tap(sheet.findViewById(R.id.action_image));
        close(notes, write);
        assertEquals("B", writtenNotes().get(0).getTextStyle());
        StartApp.tap(itemWithText(notes.findViewById(R.id.notes_rv), "Post"));
        idle(1);
        WriteNoteActivity again = opened(notes);
        ((EditText) again.findViewById(R.id.input_title)).setText("ship the parcel today");
        close(notes, again);
        assertEquals("ship the parcel today", writtenNotes().get(0).getMContent());
        // Editing and saving again must not reset the style chosen earlier.
        assertEquals("B", writtenNotes().get(0).getTextStyle());
    }

    /**
     * Only PdfDocument is shadowed here, so the editor's PDF export writes a real file that
     * OpenPDF can read back.
     */
    @Test
    @Config(shadows = PdfPages.Document.class)
    public void noteIsSharedAsTextPictureAndPdf() throws Exception {
        NotesScreenActivity notes = openNotes();
        WriteNoteActivity write = newNote(notes);
        ((EditText) write.findViewById(R.id.input_title)).setText("call the plumber");
        StartApp.tap(write.findViewById(R.id.pin_icon));
        // Each share starts from pin_icon, whose dialog offers the text, picture and PDF entries.
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_text));
        Intent chooser = StartApp.nextStarted(write);
        // The chooser intent carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("call the plumber", send.getStringExtra(Intent.EXTRA_TEXT));

        StartApp.tap(write.findViewById(R.id.pin_icon));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_picture));
        chooser = StartApp.nextStarted(write);
        assertNotNull("the picture is offered to other apps", chooser);
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // The picture is expected in the cache directory under images, and a length above zero
        // means it was written.
        File png = new File(write.getCacheDir(), "images/shared_note.png");
        assertTrue(png.length() > 0);

        StartApp.tap(write.findViewById(R.id.pin_icon));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_pdf));
        chooser = StartApp.nextStarted(write);
        assertNotNull("the PDF is offered to other apps", chooser);
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        File file = new File(write.getCacheDir(), "shared_note.pdf");
        // The PDF is read back with OpenPDF to check how many pages the app produced and how big
        // they are.
        com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(file.getPath());
        assertEquals(1, pdf.getNumberOfPages());
        // The shadowed PdfDocument writes each page at its bitmap's pixel size, so a height of
        // 1920 points means the app asked for a 1920-pixel page; the 0.5 tolerance absorbs float
        // rounding.
        assertEquals(1920f, pdf.getPageSize(1).getHeight(), 0.5f);
    }

    /**
     * A title of spaces alone must not become a row. Since writtenNotes() would count "   ", a
     * count of zero shows the app itself skipped the save.
     */
    @Test
    public void emptyNoteIsNotSaved() throws Exception {
        NotesScreenActivity notes = openNotes();
        WriteNoteActivity write = newNote(notes);
        ((EditText) write.findViewById(R.id.input_body)).setText("   ");
        close(notes, write);
        assertEquals(0, writtenNotes().size());
    }

    /**
     * Writes two notes, searches in another letter case and opens the match; the search must not
     * list the other note.
     */
    @Test
    public void searchFindsNoteByTextAndOpensIt() throws Exception {
        NotesScreenActivity notes = openNotes();
        writeNote(notes, null, "Groceries", "buy apples");
        writeNote(notes, null, "Meeting", "agenda for monday");
        StartApp.tap(notes.findViewById(R.id.search_notes));
        SearchNotesActivity search = opened(notes);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("APPLES", false);
        idle(1);
        RecyclerView results = search.findViewById(R.id.search_recycler);
        assertTrue(texts(results).toString(), texts(results).contains("Groceries"));
        assertFalse(texts(results).contains("Meeting"));
        StartApp.tap(itemWithText(results, "Groceries"));
        idle(1);
        // The search screen started the editor, so the editor is opened from search rather than
        // from the notes screen.
        WriteNoteActivity opened = opened(search);
        assertEquals("buy apples", ((TextView) opened.findViewById(R.id.input_title)).getText().toString());
    }

    /**
     * Adds a category three times in the editor: empty, new and duplicate.
     */
    @Test
    public void categoryIsCreatedOnceAndNotWhenEmpty() throws Exception {
        NoteCategoryEdit edit = openCategoryEdit(openNotes());
        // In order: an empty name that must be refused, a new name, and the same name again to hit
        // the duplicate check.
        for (String name : new String[] {"", "Travel", "Travel"}) {
            StartApp.tap(edit.findViewById(R.id.list_title_text));
            typeInDialog(name, edit.getString(R.string.ok));
        }
        assertTrue(db(dao -> dao.isCategoryExists("Travel")));
        // Categories appear among getAllNotes rows by field1, so a count of one shows the
        // duplicate added nothing.
        assertEquals(1L, db(dao -> dao.getAllNotes()).stream().filter(n -> "Travel".equals(n.getField1())).count());
        // The duplicate is the last attempt, so its toast is the latest one.
        assertEquals("Category already exists", ShadowToast.getTextOfLatestToast());
        itemWithText(edit.findViewById(R.id.list_recycler_view), "Travel");
    }

    /** Locking needs premium: an unpaid user who taps Lock gets the premium screen, and the note stays open to all. */
    @Test
    public void lockingANoteTakesAnUnpaidUserToPremium() throws Exception {
        // Tries to lock a note as an unpaid user and checks that the premium screen opens instead.
        NotesScreenActivity notes = openNotes();
        WriteNoteActivity write = newNote(notes);
        ((EditText) write.findViewById(R.id.input_body)).setText("Diary");
        StartApp.online(write);
        // share_icon opens the editor's menu popup, and its Lock entry is found by its label.
        StartApp.tap(write.findViewById(R.id.share_icon));
        StartApp.tapText(latestPopup().getContentView(), write.getString(R.string.lock_note));
        Intent premium = StartApp.nextStarted(write);
        assertNotNull("the premium screen opens", premium);
        assertEquals(PremiumBridgeActivity.class.getName(), premium.getComponent().getClassName());
        close(notes, write);
        // The note saved after the editor closes stays unlocked.
        assertFalse(writtenNotes().get(0).isLocked());
    }

    /**
     * Polls the condition, moving one second of looper time between checks, and fails with the
     * given label once 15 s of wall time pass. Each round takes at least about 200 ms of wall
     * time, so the check can run up to roughly 75 times.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < deadline);
            idle(1);
        }
    }

    /**
     * Serves background images from a local HTTP server that remote config points to, then checks
     * the download, the choice and the premium gate.
     */
    @Test
    public void backgroundIsDownloadedFromTheGivenAddressAndPremiumOnesStayLocked() throws Exception {
        // A 4x4 PNG is enough for a real image file that the app can download and decode.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is then read back into the config URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request path is recorded, and every path gets the same PNG with status 200.
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Map<String, Object> config = new HashMap<>();
            // The image base URL points at this server's /bg/ path; the single category lists one
            // free image and one premium image.
            config.put("notes_bg_data_key", "{\"imageBaseUrl\":\"http://127.0.0.1:" + server.getAddress().getPort()
                    + "/bg/\",\"categories\":[{\"categoryIndex\":1,\"categoryName\":\"Plain\",\"images\":["
                    + "{\"itemIndex\":0,\"name\":\"1\",\"url\":\"Plain/1.png\",\"thumbnail\":\"Plain/T1.png\",\"isPremium\":false},"
                    + "{\"itemIndex\":1,\"name\":\"2\",\"url\":\"Plain/2.png\",\"thumbnail\":\"Plain/T2.png\",\"isPremium\":true,\"isDark\":true}]}]}");
            // The values go in as defaults, so the app reads them without any fetch from the
            // network.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            // On a device the manifest's startup provider sets WorkManager up; Robolectric starts no providers.
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder()
                    .setDefaultProcessName(android.app.Application.getProcessName()).build());
            NotesScreenActivity notes = openNotes();
            WriteNoteActivity write = newNote(notes);
            // check_icon opens the background sheet; its list must show both images before either
            // is tapped.
            StartApp.tap(write.findViewById(R.id.check_icon));
            idle(2);
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView images = sheet.findViewById(R.id.recycler_frame_list);
            waitFor("the backgrounds", () -> images != null && images.getChildCount() == 2);

            StartApp.tap(images.getChildAt(0));
            File free = new File(write.getFilesDir(), "note_bg/Plain/1.png");
            waitFor("the download", () -> free.length() > 0);
            // The request path is the base path plus the image's url, and the file is stored under
            // note_bg with the same relative path.
            assertTrue(asked.toString(), asked.contains("/bg/Plain/1.png"));
            // The editor takes the downloaded file's absolute path as the note background.
            waitFor("the chosen background", () -> free.getAbsolutePath().equals(write.getBkgndColorNote()));

            StartApp.tap(images.getChildAt(1));
            // Tapping the premium image only shows the premium preview; the next assertion shows
            // the background stays the free one.
            waitFor("the premium preview", write::getShowPremiumBgDialog);
            assertEquals(free.getAbsolutePath(), write.getBkgndColorNote());
        } finally {
            // Stopping with no delay frees the port even when an assertion above failed.
            server.stop(0);
        }
    }

    /** Chooses Select in the notes screen's menu once it lists the given number of notes. */
    private static void selectMode(NotesScreenActivity notes, int count) {
        // Counts the adapter's list rather than laid-out rows, so notes scrolled out of view still
        // count.
        StartApp.waitUntil("the notes", () -> listedTitles(notes).size() == count);
        idle(1);
        StartApp.tap(notes.findViewById(R.id.menu_button));
        StartApp.tap(latestPopup().getContentView().findViewById(R.id.selectNotes));
        idle(1);
    }

    /** Picks the choice with the given label in the dialog's list: a touch on its shown row. */
    private static void pick(android.app.AlertDialog dialog, String label) {
        // A ListView only has children for its shown rows, so child i is at adapter position
        // getFirstVisiblePosition() + i. For example, with first visible 2 and a match at child 1,
        // row 3 is tapped.
        android.widget.ListView choices = dialog.getListView();
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (!label.equals(String.valueOf(choices.getItemAtPosition(choices.getFirstVisiblePosition() + i)))) continue;
            StartApp.tapRow(choices, choices.getFirstVisiblePosition() + i);
            idle(1);
            return;
        }
        throw new AssertionError("no shown choice " + label);
    }

    /**
     * Robolectric records each popup window shown, so this returns the newest dropdown or menu.
     */
    private static android.widget.PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns an empty list before the adapter is set, so polls can call this while the screen is
     * still loading.
     */
    private static List<String> listedTitles(NotesScreenActivity notes) {
        List<String> titles = new ArrayList<>();
        if (notes.getNotesAdapter() == null) return titles;
        for (NotesDatabase note : notes.getNotesAdapter().getCurrentList()) titles.add(note.getMTitle());
        return titles;
    }

    /**
     * Opens a saved note, deletes it from the editor's menu and checks that no written note is
     * left.
     */
    @Test
    public void openedNoteIsDeletedFromItsMenu() throws Exception {
        NotesScreenActivity notes = openNotes();
        writeNote(notes, null, "Old list", "eggs");
        StartApp.tap(itemWithText(notes.findViewById(R.id.notes_rv), "Old list"));
        idle(1);
        WriteNoteActivity write = opened(notes);
        StartApp.tap(write.findViewById(R.id.share_icon));
        StartApp.tap(latestPopup().getContentView().findViewById(R.id.more_popup_delete));
        // timestamp_time is the confirming control of the delete dialog in this flow and in the
        // multi-select delete below.
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.timestamp_time));
        StartApp.waitUntil("the editor closes", write::isFinishing);
        assertEquals(0, writtenNotes().size());
    }

    /**
     * Selects two of three notes, deletes them in one step and checks both the database and the
     * list.
     */
    @Test
    public void selectedNotesAreDeletedTogether() throws Exception {
        NotesScreenActivity notes = openNotes();
        writeNote(notes, null, "First", "a");
        writeNote(notes, null, "Second", "b");
        writeNote(notes, null, "Third", "c");
        selectMode(notes, 3);
        RecyclerView list = notes.findViewById(R.id.notes_rv);
        StartApp.tap(itemWithText(list, "First"));
        StartApp.tap(itemWithText(list, "Third"));
        // Only the two tapped rows are selected; the one not tapped stays out.
        assertEquals(2, notes.getListItems().size());
        StartApp.tap(notes.findViewById(R.id.delete_notes));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.timestamp_time));
        StartApp.waitUntil("the multi-select closes", () -> !notes.getMultiselectOpen());
        List<NotesDatabase> left = writtenNotes();
        assertEquals(1, left.size());
        assertEquals("Second", left.get(0).getMTitle());
        // The list updates after the database, so it gets another second before it is compared.
        idle(1);
        assertEquals(List.of("Second"), listedTitles(notes));
    }

    /**
     * Chooses a title sort in the menu and checks that it holds after a simulated restart.
     */
    @Test
    public void sortChosenInTheMenuIsKeptAfterRestart() throws Exception {
        NotesScreenActivity notes = openNotes();
        // Written out of order, so only a real sort yields Alpha, Bravo, Charlie.
        writeNote(notes, null, "Charlie", "c");
        writeNote(notes, null, "Alpha", "a");
        writeNote(notes, null, "Bravo", "b");
        StartApp.waitUntil("the notes", () -> listedTitles(notes).size() == 3);
        StartApp.tap(notes.findViewById(R.id.menu_button));
        StartApp.tap(latestPopup().getContentView().findViewById(R.id.sortNotes));
        // The dialog shows once the saved choice is read, in a coroutine.
        StartApp.waitUntil("the sort dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog sort = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        pick(sort, "Title A to Z");
        // The choice only takes effect when the dialog's positive button is tapped.
        StartApp.tap(sort.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        StartApp.waitUntil("the list is sorted", () -> listedTitles(notes).equals(List.of("Alpha", "Bravo", "Charlie")));

        // The sort must come back from storage, since all in-memory state is dropped here.
        freshProcess();
        NotesScreenActivity again = openNotes();
        StartApp.waitUntil("the sorted list", () -> listedTitles(again).equals(List.of("Alpha", "Bravo", "Charlie")));
    }

    /** The last button of the category bar opens the category editor. */
    private static NoteCategoryEdit openCategoryEdit(NotesScreenActivity notes) {
        RecyclerView bar = notes.findViewById(R.id.categories_rv);
        StartApp.waitUntil("the category bar", () -> bar.getAdapter() != null && bar.getAdapter().getItemCount() > 0);
        // The editor opens from the bar's last entry; scrolling there first makes sure its view
        // holder is bound, because findViewHolderForAdapterPosition returns null for unbound
        // positions.
        int last = bar.getAdapter().getItemCount() - 1;
        bar.scrollToPosition(last);
        idle(1);
        StartApp.tap(bar.findViewHolderForAdapterPosition(last).itemView);
        return opened(notes);
    }

    /**
     * Reads category names from the bar adapter's list in bar order, including names scrolled out
     * of view.
     */
    private static List<String> barNames(NotesScreenActivity notes) {
        List<String> names = new ArrayList<>();
        for (notesapp.TopButton button : ((notesapp.TopCategoryAdapter) ((RecyclerView)
                notes.findViewById(R.id.categories_rv)).getAdapter()).getCurrentList()) names.add(button.getName());
        return names;
    }

    /**
     * Returns the category field of the first written note with this title. It returns null both
     * when no such note exists and when the note has no category.
     */
    private static String categoryOf(String title) throws Exception {
        for (NotesDatabase note : writtenNotes()) if (note.getMTitle().equals(title)) return note.getField1();
        return null;
    }

    /**
     * Renames a category and then deletes it, and checks which notes each step changes.
     */
    @Test
    public void categoryIsRenamedThenDeletedWithItsNotes() throws Exception {
        NotesScreenActivity notes = openNotes();
        writeNote(notes, "Work", "Report", "due monday");
        writeNote(notes, "Home", "Plants", "water");
        NoteCategoryEdit edit = openCategoryEdit(notes);
        RecyclerView rows = edit.findViewById(R.id.list_recycler_view);
        StartApp.tap(itemWithText(rows, "Work").findViewById(R.id.header_action_one));
        StartApp.tap(latestPopup().getContentView().findViewById(R.id.edit));
        // The rename dialog is confirmed with its own rename label rather than OK.
        typeInDialog("Office", edit.getString(R.string.rename_category_button));
        StartApp.waitUntil("the renamed row", () -> texts(rows).contains("Office"));
        // The rename reaches the note rows as well: Report now carries Office.
        assertEquals("Office", categoryOf("Report"));

        StartApp.tap(itemWithText(rows, "Office").findViewById(R.id.header_action_one));
        StartApp.tap(latestPopup().getContentView().findViewById(R.id.delete));
        StartApp.waitUntil("the deleted row", () -> !texts(rows).contains("Office"));
        assertNull(categoryOf("Report"));
        // Deleting Office leaves notes in other categories untouched.
        assertEquals("Home", categoryOf("Plants"));
    }

    /**
     * Sends one touch at the current uptime straight to the list, then runs the main looper's
     * pending work without moving its clock, so each step of a gesture is handled before the next
     * one.
     */
    private static void touch(View list, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a category below another in the editor and checks that the new order survives a
     * restart.
     */
    @Test
    public void categoryDraggedBelowAnotherKeepsThatPlaceOnTheBar() throws Exception {
        NotesScreenActivity notes = openNotes();
        writeNote(notes, "Work", "Report", "due monday");
        writeNote(notes, "Home", "Plants", "water");
        StartApp.waitUntil("the bar", () -> barNames(notes).contains("Home"));
        // Work was added first, so it comes before Home on the bar before any drag.
        assertTrue(barNames(notes).toString(), barNames(notes).indexOf("Work") < barNames(notes).indexOf("Home"));
        NoteCategoryEdit edit = openCategoryEdit(notes);
        RecyclerView rows = edit.findViewById(R.id.list_recycler_view);
        View work = itemWithText(rows, "Work");
        View handle = work.findViewById(R.id.leading_icon);
        assertTrue("the drag handle is shown", handle.isShown() && handle.getWidth() > 0);
        // x is the handle's centre inside its row; y adds the row's top to place the touch in list
        // coordinates.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = work.getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(rows, android.view.MotionEvent.ACTION_DOWN, x, y);
        // Six moves of 0.3 row heights carry the touch down 1.8 rows in small steps. For example,
        // with a 100 px row the moves go 30, 60, up to 180 px down, past the middle of the next
        // row.
        for (int step = 1; step <= 6; step++) {
            touch(rows, android.view.MotionEvent.ACTION_MOVE, x, y + step * work.getHeight() * 0.3f);
        }
        touch(rows, android.view.MotionEvent.ACTION_UP, x, y + work.getHeight() * 1.8f);
        idle(2);

        freshProcess();
        NotesScreenActivity again = openNotes();
        StartApp.waitUntil("the bar", () -> barNames(again).contains("Home"));
        // After the restart, Home must come before Work, so the dragged order was stored.
        assertTrue(barNames(again).toString(), barNames(again).indexOf("Home") < barNames(again).indexOf("Work"));
    }

    /**
     * Moves a selected note to another category and checks that the bar's filter then lists it.
     */
    @Test
    public void selectedNoteIsMovedToAnotherCategoryAndTheBarFiltersByIt() throws Exception {
        NotesScreenActivity notes = openNotes();
        writeNote(notes, "Home", "Tickets", "print them");
        writeNote(notes, "Work", "Report", "due monday");
        writeNote(notes, "Home", "Plants", "water");
        // After a save the screen shows the note's category: the user goes back to all notes.
        StartApp.tap(itemWithText(notes.findViewById(R.id.categories_rv), "All"));
        selectMode(notes, 3);
        StartApp.tap(itemWithText(notes.findViewById(R.id.notes_rv), "Tickets"));
        StartApp.tap(notes.findViewById(R.id.move_notes));
        android.app.AlertDialog move = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        pick(move, "Work");
        // The move happens on the positive button, and the multi-select closing marks it as done.
        StartApp.tap(move.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        StartApp.waitUntil("the move", () -> !notes.getMultiselectOpen());
        assertEquals("Work", categoryOf("Tickets"));

        RecyclerView bar = notes.findViewById(R.id.categories_rv);
        StartApp.tap(itemWithText(bar, "Work"));
        // Filtering by Work shows its own note plus the one just moved into it.
        StartApp.waitUntil("the Work notes", () -> listedTitles(notes).size() == 2);
        assertTrue(listedTitles(notes).containsAll(List.of("Report", "Tickets")));
    }
}
