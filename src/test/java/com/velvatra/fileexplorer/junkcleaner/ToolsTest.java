/*
 * Exercises the home's tools and shortcut rows in a 360 by 760 dp window: the trash bin (delete,
 * restore, empty, retention days), large files, the status saver, duplicates, the shortcut row
 * with its add and rearrange screens, and the recently added list opened through its widget
 * intent. Most tests write their files into Robolectric's external storage before opening the
 * home. onHome scrolls the home's card list to a position, and rows and dialogs are found by view
 * id, name or latest dialog, then tapped or long-pressed through StartApp. Outcomes are checked on
 * disk, in the trash database and in shared preferences, mostly through waitUntil polling. The
 * @Before step resets the trash database holder and registers MediaIndex as the media provider for
 * each test.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static com.velvatra.fileexplorer.junkcleaner.StartApp.press;
import static com.velvatra.fileexplorer.junkcleaner.StartApp.tap;
import static com.velvatra.fileexplorer.junkcleaner.StartApp.tapText;
import static com.velvatra.fileexplorer.junkcleaner.StartApp.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.simplemobiletools.commons.DatabaseforTrash;
import com.simplemobiletools.commons.FileItem;
import com.simplemobiletools.commons.activities.ImageViewer;
import com.simplemobiletools.filemanager.pro.AdapterForShortcutFolders;
import com.simplemobiletools.filemanager.pro.BottomSheetDuplicateItems2;
import com.simplemobiletools.filemanager.pro.FilterDuplicateDetailActivity;
import com.simplemobiletools.filemanager.pro.ItemsListFragment;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.RearrangeAdapter;
import com.simplemobiletools.filemanager.pro.RecentAddedFilesNotificationActivity;
import com.simplemobiletools.filemanager.pro.TrashActivity;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The tools card's trash, large files, duplicates and status saver, the shortcut slot, recently added. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ToolsTest {

    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Creates the parent folders, then writes the text as UTF-8 over any earlier content; the
     * restore test relies on this to put "new" at a path already sent to the bin.
     */
    static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /** The names the list shows. */
    static List<String> listed(ItemsListFragment list) {
        List<String> names = new ArrayList<>();
        // Returns an empty list while the fragment or its adapter is absent, so polling conditions
        // can run before the list exists.
        if (list == null || list.getMainAdapter() == null) return names;
        for (FileItem item : list.getMainAdapter().currentList()) names.add(item.getName());
        return names;
    }

    /** The row of the list whose name ends with the given text, as the user sees it. */
    static View row(ItemsListFragment list, String nameEnd) {
        List<String> names = listed(list);
        int position = -1;
        // Keeps the last match, so if two names end with the text, the later one in the list is
        // used.
        for (int i = 0; i < names.size(); i++) if (names.get(i).endsWith(nameEnd)) position = i;
        assertTrue(nameEnd + " in " + names, position >= 0);
        RecyclerView rows = list.getBinding().itemListRv;
        rows.scrollToPosition(position);
        int at = position;
        // Scrolling only requests a layout, so this waits until the holder at that position is
        // bound and has height; at is a final copy of position for the lambda.
        waitUntil(nameEnd + " shown", () -> rows.findViewHolderForAdapterPosition(at) != null
                && rows.findViewHolderForAdapterPosition(at).itemView.getHeight() > 0);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the home's cards to the given row and returns its shown view with the id. */
    static View onHome(FileManagerMainActivity home, int card, int id) {
        RecyclerView cards = home.findViewById(R.id.recent_file_line);
        cards.scrollToPosition(card);
        // The card counts as ready only when its holder exists and the wanted child is shown with
        // nonzero height, so taps never reach a detached or zero-size view.
        waitUntil("home card " + card, () -> {
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(card);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            return view != null && view.isShown() && view.getHeight() > 0;
        });
        return cards.findViewHolderForAdapterPosition(card).itemView.findViewById(id);
    }

    static ItemsListFragment homeList(FileManagerMainActivity home, String shows) {
        // Both the fragment getter and its contents are polled; the list is recognised by a name
        // it must show.
        waitUntil(shows + " listed", () -> home.getItemsListFragtment() != null
                && listed(home.getItemsListFragtment()).contains(shows));
        return home.getItemsListFragtment();
    }

    static <T extends Dialog> T latestDialog() {
        // Idles the main looper so a dialog posted to it exists before it is read. The unchecked
        // cast fails with a ClassCastException where the caller assigns it, if the type differs.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked") T dialog = (T) ShadowDialog.getLatestDialog();
        return dialog;
    }

    @Before
    public void aFreshTrashDatabaseAndMediaIndex() throws Exception {
        // Each test has a new app: the trash database's holder forgets the last app's instance.
        java.lang.reflect.Field instance = DatabaseforTrash.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Closes the previous test's instance before dropping it, so no old connection stays open;
        // setting the field to null makes the holder build a new database for this test's app.
        if (instance.get(null) != null) ((DatabaseforTrash) instance.get(null)).close();
        instance.set(null, null);
        // Registers MediaIndex under the "media" authority, so the app's media queries reach a
        // provider inside the test.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    /** Deletes the files (their names) of the home's open list through the bottom bar's delete. */
    static void deleteFromList(FileManagerMainActivity home, ItemsListFragment list, String... names) {
        // The long press starts the selection with the first name, and later taps add the rest.
        press(row(list, names[0]));
        for (int i = 1; i < names.length; i++) tap(row(list, names[i]));
        // The status save button must be hidden here, so the bar shows the ordinary file actions.
        assertFalse("the save button is for statuses", home.findViewById(R.id.status_multi_download).isShown());
        tap(home.findViewById(R.id.bottom_delete));
        // Waits until the platform AlertDialog's positive button is laid out before confirming;
        // the delete counts as done once the first name has left the list.
        waitUntil("delete dialog", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getHeight() > 0);
        android.app.AlertDialog confirm = latestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("deleted", () -> !listed(list).contains(names[0]));
    }

    // Job: trash bin. Delete for good with a selection takes only the selected item; restore; delete with none empties.
    @Test
    public void trashDeletesTheSelectedForGoodRestoresAndEmpties() throws Exception {
        // The Download tile opens the public Download folder (under Robolectric not below getExternalStorageDirectory).
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File a = write(new File(download, "a.txt"), "a");
        File b = write(new File(download, "b.txt"), "b");
        write(new File(download, "c.txt"), "c");
        FileManagerMainActivity home = StartApp.home();
        tap(onHome(home, 2, R.id.ll_folder_six));
        // All three files go to the bin, and a.txt must then be gone from the Download folder.
        deleteFromList(home, homeList(home, "a.txt"), "a.txt", "b.txt", "c.txt");
        assertFalse(a.exists());
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        tap(onHome(home, 4, R.id.trash_bin));
        TrashActivity trash = (TrashActivity) StartApp.next(home);
        ItemsListFragment bin = trash.getItemsListFragtment();
        waitUntil("three in the bin", () -> listed(bin).size() == 3);
        // Bin entries end with an underscore plus the original name, so "_a.txt" picks the entry
        // for a.txt.
        press(row(bin, "_a.txt"));
        tap(trash.findViewById(R.id.delete_permanently));
        waitUntil("a gone for good", () -> listed(bin).size() == 2);
        // The bin's files live in Trash under the app's external files directory: three went in
        // and one was deleted for good, leaving 2.
        File binDir = new File(trash.getExternalFilesDir(null), "Trash");
        assertEquals(2, binDir.listFiles().length);
        assertFalse(a.exists());

        press(row(bin, "_b.txt"));
        tap(trash.findViewById(R.id.restore_item));
        waitUntil("b restored", () -> b.exists());
        // Restoring moves b back out of the bin, leaving one file in Trash.
        assertEquals(1, binDir.listFiles().length);

        // With nothing selected, delete-for-good empties the whole bin: the folder, the list and
        // the trash database must all end empty.
        tap(trash.findViewById(R.id.delete_permanently));
        waitUntil("bin emptied", () -> binDir.listFiles().length == 0 && listed(bin).isEmpty());
        assertTrue(DatabaseforTrash.Companion.getInstance(trash).trashDao().getAll().isEmpty());
    }

    // A restore whose original name is taken again leaves the newer file as it is and the old one in the bin.
    @Test
    public void restoreKeepsANewerFileOfTheSameName() throws Exception {
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File a = write(new File(download, "a.txt"), "old");
        File b = write(new File(download, "b.txt"), "b");
        FileManagerMainActivity home = StartApp.home();
        tap(onHome(home, 2, R.id.ll_folder_six));
        deleteFromList(home, homeList(home, "a.txt"), "a.txt", "b.txt");
        // a.txt is written again after going to the bin, so the restore finds its original name
        // taken.
        write(a, "new");
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        tap(onHome(home, 4, R.id.trash_bin));
        TrashActivity trash = (TrashActivity) StartApp.next(home);
        ItemsListFragment bin = trash.getItemsListFragtment();
        waitUntil("two in the bin", () -> listed(bin).size() == 2);
        // Both entries are selected before restoring, so one restore tries a and b together.
        press(row(bin, "_a.txt"));
        tap(row(bin, "_b.txt"));
        tap(trash.findViewById(R.id.restore_item));
        // The bin goes on listing the item it kept.
        waitUntil("b restored, a listed", () -> b.exists() && listed(bin).size() == 1 && listed(bin).get(0).endsWith("_a.txt"));
        // The newer a.txt still holds "new", so the binned copy did not overwrite it, and Trash
        // keeps its one file.
        assertEquals("new", new String(java.nio.file.Files.readAllBytes(a.toPath())));
        assertEquals(1, new File(trash.getExternalFilesDir(null), "Trash").listFiles().length);
    }

    // Job: bin duration. The sheet opens from the bin's setting; the picked days are stored under the key the cleanup reads.
    @Test
    public void binDurationPickedIsWhatTheCleanupReads() throws Exception {
        FileManagerMainActivity home = StartApp.home();
        tap(onHome(home, 4, R.id.trash_bin));
        TrashActivity trash = (TrashActivity) StartApp.next(home);
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = trash.findViewById(R.id.bottom_view_setting);
        // The settings sheet starts hidden, and tapping setting_bin shows it with the 30 days box
        // checked.
        assertFalse(sheet.isShown());
        tap(trash.findViewById(R.id.setting_bin));
        assertTrue(((CheckBox) trash.findViewById(R.id.thirt_days_checkbox)).isChecked());
        // Picking "3 days" checks only that box; the preference read below uses 30L as its
        // default, so a result of 3 proves a value was stored.
        tapText(sheet, "3 days");
        assertTrue(((CheckBox) trash.findViewById(R.id.three_days_checkbox)).isChecked());
        assertFalse(((CheckBox) trash.findViewById(R.id.thirt_days_checkbox)).isChecked());
        // TrashCleanupWorker reads the days under this key of the app's preferences.
        assertEquals(3L, trash.getSharedPreferences("com.example.new_file_manager", 0).getLong("DELETE_TRASH_ITEMS_TIME_NEW", 30L));
        // The close button hides the sheet again.
        tap(trash.findViewById(R.id.close_btm_layout_delete_duration));
        assertFalse(sheet.isShown());
    }

    // Job: large files.
    @Test
    public void largeFilesListsOnlyFilesOverTheBound() throws Exception {
        // Sets a length of 60 * 1024 * 1024 = 62,914,560 bytes without writing any content, next
        // to a 5-byte file; only big.mp4 may be listed.
        File big = new File(storage(), "Movies/big.mp4");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(60L * 1024 * 1024);
        }
        write(new File(storage(), "Movies/small.mp4"), "small");
        FileManagerMainActivity home = StartApp.home();
        tap(onHome(home, 4, R.id.large_files));
        // homeList first waits for big.mp4 to show, so the absence of small.mp4 is checked on a
        // filled list.
        assertFalse(listed(homeList(home, "big.mp4")).contains("small.mp4"));
    }

    // Job: status saver. The tile opens the sheet; selecting a status shows the save button, which saves it.
    @Test
    public void statusSaverListsWhatsAppStatusesAndSavesOne() throws Exception {
        // A status image is placed in the hidden .Statuses folder under Android/media, where the
        // status saver sheet is expected to find it.
        write(new File(storage(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses/friend.jpg"), "jpg");
        FileManagerMainActivity home = StartApp.home();
        tap(onHome(home, 4, R.id.status_saver));
        // The status saver tile opens a dialog sheet, which is usable once its photos tile has
        // height.
        Dialog sheet = latestDialog();
        waitUntil("sheet shown", () -> sheet.isShowing() && sheet.findViewById(R.id.wa_photos).getHeight() > 0);
        tap(sheet.findViewById(R.id.wa_photos));
        ItemsListFragment list = homeList(home, "friend.jpg");
        press(row(list, "friend.jpg"));
        waitUntil("save button", () -> home.findViewById(R.id.status_multi_download).isShown());
        tap(home.findViewById(R.id.status_multi_download));
        // The saved copy must appear, under the same name, in the folder ThemeUtils reports for
        // saved statuses.
        File saved = new File(com.example.resources.ThemeUtils.INSTANCE.getSavedStatusPath(home), "friend.jpg");
        waitUntil("saved", saved::isFile);
    }

    static BottomSheetDuplicateItems2 openGroup(FilterDuplicateDetailActivity detail) {
        RecyclerView groups = detail.findViewById(R.id.duplicate_items_list);
        waitUntil("group row", () -> groups.findViewHolderForAdapterPosition(0) != null);
        // viewall on the first group opens its sheet, which is found by type among the detail
        // screen's fragments, the last one winning.
        tap(groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewall));
        BottomSheetDuplicateItems2 sheet = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetDuplicateItems2) sheet = (BottomSheetDuplicateItems2) fragment;
        }
        assertNotNull("duplicates sheet", sheet);
        return sheet;
    }

    static AlertDialog confirmDelete(BottomSheetDuplicateItems2 sheet) {
        // The bottom sheet's views sit under its dialog window's decor view.
        View root = sheet.getDialog().getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.btm_sheet_filterduplicate_list);
        waitUntil("sheet laid out", () -> root.findViewById(R.id.delete_duplicate).getHeight() > 0
                && rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // A tap toggles the selection, so the first copy is tapped only if unchecked, which leaves
        // it checked either way.
        if (!((CheckBox) first.findViewById(R.id.duplicate_checkbox)).isChecked()) tap(first);
        tap(root.findViewById(R.id.delete_duplicate));
        // This is the androidx AlertDialog, unlike the platform one in deleteFromList.
        waitUntil("confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return latestDialog();
    }

    // Job: duplicates. The confirm names its answers; dismissing deletes nothing; "to the trash" moves the chosen copy.
    @Test
    public void duplicatesConfirmNamesItsAnswersAndDismissDeletesNothing() throws Exception {
        // Two files with the same content in different folders form one group; single.txt has
        // other content and must stay out of it.
        File first = write(new File(storage(), "Documents/plan.txt"), "one");
        File second = write(new File(storage(), "Download/plan.txt"), "one");
        write(new File(storage(), "Documents/single.txt"), "two");
        FileManagerMainActivity home = StartApp.home();
        tap(onHome(home, 4, R.id.filterduplicate));
        Activity screen = StartApp.next(home);
        tap(screen.findViewById(R.id.ll_document));
        FilterDuplicateDetailActivity detail = (FilterDuplicateDetailActivity) StartApp.next(screen);
        waitUntil("one group", () -> detail.getFilterFragment().getListToShow().size() == 1);
        assertEquals(2, detail.getFilterFragment().getListToShow().get(0).size());

        AlertDialog confirm = confirmDelete(openGroup(detail));
        // Positive moves to the recycle bin and negative deletes for good, so the later positive
        // tap must send exactly one copy to the bin.
        assertEquals(home.getString(R.string.move_to_recycle_bin), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(home.getString(R.string.delete_permanently), confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Back dismisses without an answer, and both copies must remain.
        confirm.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertTrue(first.exists() && second.exists());

        confirm = confirmDelete(openGroup(detail));
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // first.exists() != second.exists() is true only when exactly one of the two copies is
        // gone.
        waitUntil("one copy to the trash", () -> first.exists() != second.exists());
        File binDir = new File(home.getExternalFilesDir(null), "Trash");
        // listFiles returns null while Trash does not exist yet, hence the null check before
        // counting.
        waitUntil("in the bin", () -> binDir.listFiles() != null && binDir.listFiles().length == 1);
    }

    /** Drags the row by its shown handle down past the next row, as a finger does, and lets go. */
    static void dragBelowTheNextRow(RecyclerView rows, int position) {
        // The next row must be bound, so there is a row to drag past.
        waitUntil("row shown", () -> rows.findViewHolderForAdapterPosition(position + 1) != null);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        View handle = row.findViewById(R.id.drag_icon);
        assertTrue("drag handle shown", handle.isShown() && handle.getWidth() > 0 && handle.getHeight() > 0);
        android.graphics.Rect at = new android.graphics.Rect();
        handle.getDrawingRect(at);
        // Converts the handle's rectangle into the list's own coordinates; its centre is where the
        // finger goes down.
        rows.offsetDescendantRectToMyCoords(handle, at);
        float x = at.exactCenterX(), y = at.exactCenterY();
        long down = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Makes ten moves, 20 ms apart in event time, each 0.15 row heights further down: by step
        // 10 the finger is 1.5 rows below the start (150 px for a 100 px row), and the up event
        // lands there too.
        for (int step = 1; step <= 10; step++) {
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 20,
                    android.view.MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() * 0.15f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 300,
                android.view.MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.5f, 0));
        // A second of looper time lets the drop finish and any resulting callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    // Job: shortcuts. The add slot opens the picker; a removed category stays removed; the order is rearranged.
    @Test
    public void shortcutAddSlotRemovesAndRearranges() throws Exception {
        FileManagerMainActivity home = StartApp.home();
        // Card 3's variable row holds the add-category text that opens the shortcut screen.
        tapText(onHome(home, 3, R.id.recyclerViewVariable), home.getString(R.string.add_category));
        Activity add = StartApp.next(home);
        RecyclerView pinned = add.findViewById(R.id.folder_list_one);
        waitUntil("pinned categories", () -> pinned.getAdapter() != null && pinned.getAdapter().getItemCount() > 1);
        AdapterForShortcutFolders adapter = (AdapterForShortcutFolders) pinned.getAdapter();
        int before = adapter.getItemCount();
        // Remembers the first pinned category's name before removing it.
        String removed = adapter.getFolderList().get(0).getFolderName();
        // edit_txt switches to editing, the tap on row 0 removes that category, and done saves the
        // change.
        tap(add.findViewById(R.id.edit_txt));
        tap(pinned.findViewHolderForAdapterPosition(0).itemView);
        tap(add.findViewById(R.id.done));
        // The stored value is a JSON array of quoted names. The default contains the removed name,
        // so the wait cannot pass before a value without that name is stored.
        waitUntil("saved without " + removed, () -> add.getSharedPreferences("com.example.new_file_manager", 0)
                .getString("SHORTCUT_FIXED_FOLDERS_NEW2", "\"" + removed + "\"").indexOf("\"" + removed + "\"") < 0);

        tapText(onHome(home, 3, R.id.recyclerViewVariable), home.getString(R.string.add_category));
        Activity again = StartApp.next(home);
        RecyclerView pinnedAgain = again.findViewById(R.id.folder_list_one);
        // Reopening the screen must show one item fewer, so the removal persisted.
        waitUntil("one fewer", () -> pinnedAgain.getAdapter() != null && pinnedAgain.getAdapter().getItemCount() == before - 1);

        tap(again.findViewById(R.id.rearrange_txt));
        Activity rearrange = StartApp.next(again);
        RecyclerView rows = rearrange.findViewById(R.id.rearrangeRecyclerView);
        RearrangeAdapter order = (RearrangeAdapter) rows.getAdapter();
        String firstName = order.getFolderList().get(0).getFolderName();
        String secondName = order.getFolderList().get(1).getFolderName();
        // Dragging row 0 below row 1 swaps them, so the saved array must start with the second
        // name, then the first.
        dragBelowTheNextRow(rows, 0);
        tap(rearrange.findViewById(R.id.done_rearrange));
        waitUntil("reordered", () -> add.getSharedPreferences("com.example.new_file_manager", 0)
                .getString("SHORTCUT_FIXED_FOLDERS_NEW2", "").startsWith("[\"" + secondName + "\",\"" + firstName + "\""));
        // Done must also finish the rearrange screen.
        assertTrue(rearrange.isFinishing());
    }

    // Job: recently added. No home control opens it: the test enters at its widget intent, as the recent-media widget does.
    @Test
    public void recentlyAddedListsNewPhotosAndVideosAndOpensAPhotoInItsViewer() throws Exception {
        long now = System.currentTimeMillis();
        // The two media files are stamped 2 and 1 minutes old, and the text file is left as
        // written; only the media may be listed, newest first.
        write(new File(storage(), "DCIM/clip.mp4"), "video").setLastModified(now - 120_000);
        write(new File(storage(), "DCIM/photo.jpg"), "photo").setLastModified(now - 60_000);
        write(new File(storage(), "Documents/notes.txt"), "text");
        // The device has an external storage directory for its user (Robolectric lists none, and
        // Environment.isExternalStorageManager() reads the first).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        Intent widget = new Intent(RuntimeEnvironment.getApplication(), RecentAddedFilesNotificationActivity.class);
        // The extra marks the launch as coming from the widget, as the widget's own intent does.
        widget.putExtra("COMING_FROM", "COMING_FROM_WIDGET");
        RecentAddedFilesNotificationActivity recent = (RecentAddedFilesNotificationActivity) StartApp.launch(widget);
        ItemsListFragment list = recent.getItemsListFragtment();
        waitUntil("new media listed", () -> listed(list).size() == 2);
        // The list order must be photo.jpg first, one minute old, then clip.mp4, two minutes old.
        assertEquals(List.of("photo.jpg", "clip.mp4"), listed(list));

        tap(row(list, "photo.jpg"));
        Intent viewer = StartApp.nextStarted(recent);
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer must be started with position 0, the photo's index in the list.
        assertEquals(0, viewer.getIntExtra("pos", -1));
    }
}
