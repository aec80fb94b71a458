/*
 * Drives the file manager's main activity under Robolectric, on real files written below the
 * emulated external storage root before each launch, and asserts on lists, dialogs, toasts, the
 * clipboard, started intents and the files on disk. Each test writes its files, starts the home
 * through StartApp, reaches a list by tapping a home card, and then works on rows through the
 * helpers here. Every helper finds the fragment, row, menu or dialog it needs and waits for its
 * condition before returning. Later steps can then act without racing the app's background loading
 * or layout.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velvatra.fileexplorer.junkcleaner.StartApp.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.filemanager.model.FolderItem;
import com.simplemobiletools.commons.FileItem;
import com.simplemobiletools.filemanager.pro.ItemsListFragment;
import com.simplemobiletools.filemanager.pro.RecentUpdatedFiles;
import com.simplemobiletools.filemanager.pro.adapters.AdapterForRecentFiles;
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The file manager's home, categories, browsing and file operations, reached from the home's cards, on files the test makes. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * External storage directory for the current test, set in setUp; every path the tests write or
     * check is resolved against it.
     */
    private File root;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        // Registers MediaIndex under the "media" authority, so media lookups made while the home
        // loads go to that provider.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    /**
     * Creates any missing parent folders, then fills the file with the given number of zero bytes.
     * It returns the same file, so a caller can write and keep a reference in one step.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    static List<String> names(ItemsListFragment fragment) {
        List<String> names = new ArrayList<>();
        // A missing adapter gives an empty list instead of a failure, so the wait conditions that
        // call this can be polled before the list has loaded.
        if (fragment.getMainAdapter() == null) return names;
        for (FileItem item : fragment.getMainAdapter().currentList()) names.add(item.getName());
        return names;
    }

    /** The home's cards (storage, categories, tools, recent files). */
    static RecyclerView cards(FileManagerMainActivity home) {
        // The home fragment and its view are created after launch, so the card list is looked up
        // only once both exist.
        waitUntil("home cards", () -> home.getFragment() != null && home.getFragment().getView() != null);
        return home.getFragment().requireView().findViewById(R.id.recent_file_line);
    }

    /** Taps the home's storage card; returns the list it opens once it holds the given name. */
    private static ItemsListFragment openStorage(FileManagerMainActivity home, String shows) {
        // The storage card opens the list of the storage root. Waiting for a known name there
        // shows the folder contents have been read.
        StartApp.tap(cards(home).findViewById(R.id.only_internal));
        return listShowing(home, shows);
    }

    private static ItemsListFragment listShowing(FileManagerMainActivity home, String shows) {
        // Waits for the list fragment to be present and resumed before reading it, and then for
        // the named entry, so callers get a loaded list.
        waitUntil("list fragment", () -> home.getItemsListFragtment() != null && home.getItemsListFragtment().isResumed());
        ItemsListFragment fragment = home.getItemsListFragtment();
        waitUntil(shows + " listed", () -> names(fragment).contains(shows));
        return fragment;
    }

    private static boolean homeShown(FileManagerMainActivity home) {
        // The home counts as shown only while the home holder is visible and the other holder is
        // hidden; both parts are needed, since after back the list holder must also be gone.
        return home.findViewById(R.id.home_fragment_holder_01).isShown() && !home.findViewById(R.id.home_fragment_holder).isShown();
    }

    /** The page the pager of a grouped category shows first. */
    static ItemsListFragment firstPage(FileManagerMainActivity home, String shows) {
        // The pager's page fragment appears after the pager itself, so the page is polled before
        // its contents are checked.
        waitUntil("pager page", () -> page(home) != null);
        ItemsListFragment page = page(home);
        waitUntil(shows + " on the page", () -> names(page).contains(shows));
        return page;
    }

    static ItemsListFragment page(FileManagerMainActivity home) {
        // Returns null while the pager fragment is absent or not yet added, so wait conditions can
        // call this repeatedly without failing.
        if (home.getItemsListViewPagerFragment() == null || !home.getItemsListViewPagerFragment().isAdded()) return null;
        // Returns the first resumed ItemsListFragment among the pager's children; pages that are
        // kept but not resumed are skipped, so switching tabs changes the result.
        for (Fragment f : home.getItemsListViewPagerFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof ItemsListFragment && f.isResumed()) return (ItemsListFragment) f;
        }
        return null;
    }

    static void clickItem(ItemsListFragment fragment, String name, boolean longClick) {
        RecyclerView list = fragment.getBinding().itemListRv;
        // The row is found by its index in the adapter's current list. A missing name fails with
        // the full list in the message.
        int position = names(fragment).indexOf(name);
        assertTrue(name + " in " + names(fragment), position >= 0);
        list.scrollToPosition(position);
        // Scrolling only requests the row; the tap waits until a view holder is bound at that
        // position and has been laid out with a non-zero height, so it lands on a real row.
        waitUntil(name + " shown", () -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.getHeight() > 0);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (longClick) StartApp.press(row); else StartApp.tap(row);
    }

    /** Taps an action of the bar's second layer, opening the layer with More first while it is hidden. */
    private static void tapMoreAction(FileManagerMainActivity home, int id) {
        View action = home.findViewById(id);
        // Taps More at most twice while the action stays hidden, then taps the action either way;
        // the bound keeps a layer that never opens from looping forever.
        for (int i = 0; i < 2 && !action.isShown(); i++) StartApp.tap(home.findViewById(R.id.bottom_more));
        StartApp.tap(action);
    }

    /** Opens the anchor's menu and taps its shown items in turn (a submenu's item after the submenu's). */
    private static void clickMenu(View anchor, int... itemIds) {
        StartApp.tap(anchor);
        for (int itemId : itemIds) {
            // Each item is looked up in the newest popup window, because choosing a submenu entry
            // opens a new popup for the next item id.
            ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
            int at = -1;
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                Object item = menu.getAdapter().getItem(i); // a submenu's list starts with its title
                // Rows that are not MenuItems, such as a submenu's title, are skipped. If an id
                // occurs twice, the last matching row is used.
                if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) at = i;
            }
            assertTrue("menu item shown", at >= 0);
            StartApp.tapRow(menu, at);
        }
    }

    private static AlertDialog latestAlert() {
        // Runs pending main-looper work first, so a dialog just requested by a tap has been
        // created before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static androidx.appcompat.app.AlertDialog latestCompatAlert() {
        shadowOf(Looper.getMainLooper()).idle();
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the named folder in the copy/move folder picker and confirms it. */
    private static void pickFolder(String name) {
        // Waits for a compat AlertDialog that is showing, so an older or already dismissed dialog
        // is not used as the picker.
        waitUntil("folder picker", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = latestCompatAlert();
        ListView folders = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            // Rows are matched by comparing the adapter item with the name as a String, and each
            // matching row is tapped before the positive button confirms.
            if (name.equals(folders.getAdapter().getItem(i))) StartApp.tapRow(folders, i);
        }
        StartApp.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first ListView met in child order, or null when the tree
     * holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeShowsCategorySizes() throws Exception {
        // DCIM holds 3000 + 2000 = 5000 bytes of images and Music holds 5000 bytes of audio. Both
        // category cards are therefore expected to show the same short size text.
        write(new File(root, "DCIM/a.jpg"), 3000);
        write(new File(root, "DCIM/b.png"), 2000);
        write(new File(root, "Music/song.mp3"), 5000);
        FileManagerMainActivity home = StartApp.home();
        String size = Formatter.formatShortFileSize(RuntimeEnvironment.getApplication(), 5000);
        // Category sizes fill in after the home loads, so the test waits on the card at index 3.
        // It then checks index 1 against the same formatted 5000 bytes.
        waitUntil("audio size on its card", () -> home.getFragment() != null
                && size.equals(home.getFragment().getFolderItems().get(3).getFolderSize()));
        assertEquals(size, home.getFragment().getFolderItems().get(1).getFolderSize());
    }

    @Test
    public void photosCategoryListsImages() throws Exception {
        write(new File(root, "DCIM/cat.jpg"), 1000);
        write(new File(root, "notes.txt"), 10);
        FileManagerMainActivity home = StartApp.home();
        // The Photos card opens a pager, so the list is read from its first page; the text file
        // must not be among the images.
        StartApp.tapText(cards(home), "Photos");
        ItemsListFragment page = firstPage(home, "cat.jpg");
        assertFalse(names(page).contains("notes.txt"));
    }

    // The storage card opens the storage's root (its own path is no folder)
    @Test
    public void storageCardBrowsesInternalStorage() throws Exception {
        write(new File(root, "Docs/inner.txt"), 1234);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "Docs");
        clickItem(list, "Docs", false);
        // Tapping a folder row reloads the same fragment with that folder's contents, so the same
        // fragment is polled for the child.
        waitUntil("inside Docs", () -> names(list).contains("inner.txt"));
        FileItem inner = list.getMainAdapter().currentList().get(names(list).indexOf("inner.txt"));
        // The child's listed size must be the 1234 bytes written.
        assertEquals(1234L, inner.getSize());
    }

    // Search from the home's search field
    @Test
    public void searchFromTheHomeFindsAFile() throws Exception {
        write(new File(root, "report.pdf"), 100);
        write(new File(root, "photo.jpg"), 100);
        FileManagerMainActivity home = StartApp.home();
        StartApp.tap(home.findViewById(R.id.search_container));
        // Tapping the search field opens the list view; the home's search view then filters it.
        ItemsListFragment list = listShowing(home, "report.pdf");
        androidx.appcompat.widget.SearchView search = home.findViewById(R.id.search_df);
        // Sets the query without submitting it, and idling the main looper lets the filter run
        // before the list is read; only report.pdf contains "repo".
        search.setQuery("repo", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("report.pdf"), names(list));
    }

    // Back leaves a folder for its parent, a list for the home, and only the home for good
    @Test
    public void backReturnsToTheHomeAndOnlyTheHomeExits() throws Exception {
        write(new File(root, "Docs/inner.txt"), 1);
        write(new File(root, "DCIM/cat.jpg"), 1000);
        FileManagerMainActivity home = StartApp.home();
        StartApp.tapText(cards(home), "Photos");
        firstPage(home, "cat.jpg");
        // Back from a category pager goes straight to the home, and the activity stays open.
        StartApp.tap(home.findViewById(R.id.back_main));
        waitUntil("home after the category", () -> homeShown(home));
        assertFalse(home.isFinishing());

        ItemsListFragment list = openStorage(home, "Docs");
        clickItem(list, "Docs", false);
        waitUntil("inside Docs", () -> names(list).contains("inner.txt"));
        // Back inside a subfolder first returns to the storage root in the same list; only a
        // second back leaves the list for the home.
        StartApp.tap(home.findViewById(R.id.back_main));
        waitUntil("back at the root", () -> names(list).contains("Docs"));
        StartApp.tap(home.findViewById(R.id.back_main));
        waitUntil("home after the storage list", () -> homeShown(home));
        assertFalse(home.isFinishing());

        // Old toasts are cleared, so the check below reads the toast from this back press.
        ShadowToast.reset();
        // On the home, a first back only shows the press-again toast. The second back finishes the
        // activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sortByNameDescendingIsKeptForTheFolder() throws Exception {
        write(new File(root, "a.txt"), 1);
        write(new File(root, "b.txt"), 1);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "b.txt");
        // Opens the overflow menu, then the sort submenu, then the Z to A entry; the list is read
        // straight after the taps.
        clickMenu(home.findViewById(R.id.threedot), R.id.sort, R.id.file_name_z_a);
        List<String> shown = names(list);
        assertTrue(shown.toString(), shown.indexOf("b.txt") < shown.indexOf("a.txt"));
        // The sort order is stored per folder path, here the storage root, with SORT_DESCENDING as
        // one bit of the value.
        int sorting = com.simplemobiletools.filemanager.pro.extensions.ContextKt.getConfig(home).getFolderSorting(root.getPath());
        assertTrue((sorting & ItemsListFragment.SORT_DESCENDING) != 0);
        // Switching layout must give the list a grid layout manager.
        StartApp.tap(home.findViewById(R.id.change_layout));
        assertTrue(list.getBinding().itemListRv.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void createFolderChecksNames() throws Exception {
        // Writing a file inside Taken also creates the Taken folder, whose name is then offered as
        // a clash.
        write(new File(root, "Taken/x.txt"), 1);
        FileManagerMainActivity home = StartApp.home();
        openStorage(home, "Taken");
        clickMenu(home.findViewById(R.id.threedot), R.id.create_new_folder);
        waitUntil("create dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = latestCompatAlert();
        EditText name = dialog.findViewById(R.id.item_name);
        // An empty name must be refused with a toast. The same dialog object is reused for the
        // next attempts, so it must stay open after a refused name.
        name.setText("");
        ShadowToast.reset();
        StartApp.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("empty-name toast", () -> ShadowToast.getLatestToast() != null);
        // The toast text is compared with string S of the resources module, and the clash toast
        // below with string n0.
        assertEquals(home.getString(com.example.resources.R.string.S), ShadowToast.getTextOfLatestToast());
        name.setText("Taken");
        ShadowToast.reset();
        StartApp.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("existing-name toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(com.example.resources.R.string.n0), ShadowToast.getTextOfLatestToast());
        name.setText("Fresh");
        // A new, unused name must create the folder on disk under the root.
        StartApp.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("folder made", () -> new File(root, "Fresh").isDirectory());
    }

    @Test
    public void selectionRenameCopyPathAndDelete() throws Exception {
        write(new File(root, "old.txt"), 10);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "old.txt");
        // A long press selects the row, and the copy-path action then puts the file's full path on
        // the clipboard.
        clickItem(list, "old.txt", true);
        tapMoreAction(home, R.id.bottom_copy_path);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(new File(root, "old.txt").getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clickItem(list, "old.txt", true);
        tapMoreAction(home, R.id.bottom_rename);
        AlertDialog rename = latestAlert();
        ((EditText) shadowOf(rename).getView()).setText("new.txt");
        StartApp.tap(rename.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("renamed", () -> names(list).contains("new.txt"));
        assertTrue(new File(root, "new.txt").exists());

        clickItem(list, "new.txt", true);
        // Delete asks first, and only the positive button removes the file from disk and from the
        // list.
        StartApp.tap(home.findViewById(R.id.bottom_delete));
        StartApp.tap(latestAlert().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("deleted", () -> !names(list).contains("new.txt"));
        assertFalse(new File(root, "new.txt").exists());
    }

    // Unhiding a dot-file whose plain name is taken leaves both files as they are
    @Test
    public void unhideKeepsAVisibleFileOfTheSameName() throws Exception {
        write(new File(root, "a.txt"), 10);
        write(new File(root, ".a.txt"), 3);
        write(new File(root, ".b.txt"), 1);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "a.txt");
        // Hidden files are listed only after this menu toggle, so both dot-files are awaited
        // before selection.
        clickMenu(home.findViewById(R.id.threedot), R.id.settings_show_hidden);
        waitUntil("hidden files listed", () -> names(list).contains(".a.txt") && names(list).contains(".b.txt"));
        // The long press starts selection mode, and the plain tap then adds the second file to it.
        clickItem(list, ".a.txt", true);
        clickItem(list, ".b.txt", false);
        tapMoreAction(home, R.id.bottom_unhide);
        waitUntil("b.txt unhidden", () -> names(list).contains("b.txt"));
        // Unhiding .a.txt would clash with a.txt. The visible file keeps its 10 bytes and .a.txt
        // is left in place, while .b.txt becomes b.txt.
        assertEquals(10, new File(root, "a.txt").length());
        assertTrue(new File(root, ".a.txt").exists());
    }

    // Copy to and move to a folder picked in the folder picker
    @Test
    public void copyAndMoveToAPickedFolder() throws Exception {
        write(new File(root, "copied.txt"), 7);
        write(new File(root, "moved.txt"), 9);
        new File(root, "Dest").mkdirs();
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "copied.txt");
        clickItem(list, "copied.txt", true);
        StartApp.tap(home.findViewById(R.id.bottom_copyto));
        pickFolder("Dest");
        // Copying keeps the source and gives the copy the 7 bytes written.
        waitUntil("copied", () -> new File(root, "Dest/copied.txt").length() == 7);
        assertTrue(new File(root, "copied.txt").exists());
        // Waits 1,500 ms of wall-clock time, which the label names as the time for the list
        // refresh after the copy. The next long press then lands on the refreshed rows.
        long refreshed = System.currentTimeMillis() + 1_500;
        waitUntil("list refreshed after the copy", () -> System.currentTimeMillis() > refreshed);

        clickItem(list, "moved.txt", true);
        StartApp.tap(home.findViewById(R.id.bottom_move));
        pickFolder("Dest");
        // The move is complete once the destination holds 9 bytes and the source row is gone from
        // the list.
        waitUntil("moved", () -> new File(root, "Dest/moved.txt").length() == 9 && !names(list).contains("moved.txt"));
        assertFalse(new File(root, "moved.txt").exists());
    }

    // A copy that fails (the "(1)" name beside a taken name at the length limit is too long) says so
    @Test
    public void failedCopySaysSo() throws Exception {
        // The name is 251 + 4 = 255 characters. Adding "(1)" to make room beside the 3-byte file
        // already in Dest gives 258.
        String name = "n".repeat(251) + ".txt";
        write(new File(root, name), 5);
        write(new File(root, "Dest/" + name), 3);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, name);
        clickItem(list, name, true);
        StartApp.tap(home.findViewById(R.id.bottom_copyto));
        pickFolder("Dest");
        // The only check is the failure toast's text.
        waitUntil("failure shown", () -> home.getString(R.string.copy_move_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    // Compress, then unpack by tapping the zip and by the bottom bar; both ask where
    @Test
    public void compressThenDecompressAsksWhereToUnpack() throws Exception {
        write(new File(root, "data.bin"), 500);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "data.bin");
        clickItem(list, "data.bin", true);
        // Compressing data.bin must list data.zip beside it, with one entry of the full 500 bytes.
        tapMoreAction(home, R.id.bottom_compress);
        waitUntil("zip listed", () -> names(list).contains("data.zip"));
        try (ZipFile file = new ZipFile(new File(root, "data.zip"))) {
            assertEquals(500L, file.getEntry("data.bin").getSize());
        }

        clickItem(list, "data.zip", false);
        // Tapping the zip asks where to unpack. The name offered is the zip's name without ".zip",
        // and nothing is unpacked before confirming.
        androidx.appcompat.app.AlertDialog dialog = decompressDialog();
        EditText name = dialog.findViewById(R.id.file_name);
        assertEquals("data", name.getText().toString());
        assertFalse(new File(root, "data").exists());
        name.setText("unpacked");
        StartApp.tap(dialog.findViewById(R.id.positive_click));
        // Unpacking into the typed name must create that folder with the 500-byte entry and list
        // it.
        waitUntil("unpacked where asked", () -> new File(root, "unpacked/data.bin").length() == 500
                && names(list).contains("unpacked"));

        clickItem(list, "data.zip", true);
        tapMoreAction(home, R.id.bottom_decompress);
        // The bottom-bar route confirms the name offered, so the entry lands in a folder named
        // data beside the zip.
        StartApp.tap(decompressDialog().findViewById(R.id.positive_click));
        waitUntil("unpacked beside the zip", () -> new File(root, "data/data.bin").length() == 500);
    }

    private static androidx.appcompat.app.AlertDialog decompressDialog() {
        // The unpack dialog is told apart from other compat dialogs by its file_name field, and it
        // must be showing.
        waitUntil("decompress dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.file_name) != null);
        return latestCompatAlert();
    }

    @Test
    public void openingAnImageOrVideoStartsItsViewer() throws Exception {
        write(new File(root, "pic.jpg"), 100);
        write(new File(root, "clip.mp4"), 100);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "pic.jpg");
        clickItem(list, "pic.jpg", false);
        // Each tap must start the matching viewer activity within 5,000 ms; the started intents
        // are checked by component class name.
        Intent started = StartApp.nextStarted(home, 5_000);
        assertNotNull(started);
        assertEquals("com.simplemobiletools.commons.activities.ImageViewer", started.getComponent().getClassName());

        clickItem(list, "clip.mp4", false);
        Intent player = StartApp.nextStarted(home, 5_000);
        assertNotNull(player);
        assertEquals("com.example.common_player.activity.CommonPlayerMainActivity", player.getComponent().getClassName());
    }

    // Another app asks for a file
    @Test
    public void pickReturnsTheFileUri() throws Exception {
        File doc = write(new File(root, "chosen.txt"), 20);
        StartApp.home();
        Intent request = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        // The same activity is launched with a GET_CONTENT request after the home was started
        // once. Tapping a file must then finish it with a result.
        FileManagerMainActivity picker = (FileManagerMainActivity) StartApp.launch(request);
        ItemsListFragment list = openStorage(picker, "chosen.txt");
        clickItem(list, "chosen.txt", false);
        assertTrue(picker.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Uri uri = shadowOf(picker).getResultIntent().getData();
        assertEquals("content", uri.getScheme());
        // The result must be a content URI under the app's own provider authority, package name
        // plus ".provider", whose path ends in the file name.
        assertEquals(picker.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/" + doc.getName()));
    }

    // Another app hands in a file to view
    @Test
    public void viewIntentOpensTheFile() throws Exception {
        File doc = write(new File(root, "handed.txt"), 5);
        StartApp.home();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(doc), "text/plain");
        // A VIEW intent with a file URI must make the activity start its own VIEW intent. That
        // intent carries a content URI and keeps the "text/plain" type.
        FileManagerMainActivity main = (FileManagerMainActivity) StartApp.launch(view);
        Intent opened = StartApp.nextStarted(main, 5_000);
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        assertEquals("text/plain", opened.getType());
    }

    // Recent files on the home: the newest first, grouped by day
    @Test
    public void recentFilesCardListsTheNewestByDay() throws Exception {
        File older = write(new File(root, "Documents/older.txt"), 10);
        // 2 × 24 × 3,600,000 ms = 172,800,000 ms before now, so the older file's day key differs
        // from today's.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600_000L;
        assertTrue(older.setLastModified(twoDaysAgo));
        write(new File(root, "DCIM/newest.jpg"), 100);
        FileManagerMainActivity home = StartApp.home();
        RecyclerView cards = cards(home);
        AdapterForRecentFiles adapter = (AdapterForRecentFiles) cards.getAdapter();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Recent files are grouped under day keys in "yyyy-MM-dd" form. The test waits until the
        // older day's key appears, which shows the grouping is done.
        waitUntil("recent files by day", () -> adapter.getRecentFile() != null && adapter.getRecentFile().getMKeys() != null
                && adapter.getRecentFile().getMKeys().contains(day.format(new Date(twoDaysAgo))));
        RecentUpdatedFiles recent = adapter.getRecentFile();
        // Today's key must come first, with the newest file first in its group, and the older day
        // must come after it.
        assertEquals(day.format(new Date()), recent.getMKeys().get(0));
        assertEquals("newest.jpg", recent.getMValues().get(0).get(0).getName());
        int olderDay = recent.getMKeys().indexOf(day.format(new Date(twoDaysAgo)));
        assertTrue(recent.getMKeys().toString(), olderDay > 0);
        assertEquals("older.txt", recent.getMValues().get(olderDay).get(0).getName());
        // After scrolling the cards to adapter position 6, today's date text must appear in the
        // card list.
        cards.scrollToPosition(6);
        waitUntil("today's group shown", () -> StartApp.findText(cards, day.format(new Date())) != null);
    }

    // Each Documents tab lists its own kind
    @Test
    public void documentsTabsListTheirOwnKind() throws Exception {
        write(new File(root, "Documents/a.pdf"), 10);
        write(new File(root, "Documents/b.docx"), 10);
        write(new File(root, "Documents/c.txt"), 10);
        FileManagerMainActivity home = StartApp.home();
        StartApp.tapText(cards(home), "Documents");
        ItemsListFragment all = firstPage(home, "c.txt");
        assertTrue(names(all).containsAll(List.of("a.pdf", "b.docx", "c.txt")));
        // Tabs are chosen by their visible text anywhere in the window. The identity check waits
        // for a different resumed page before reading it.
        StartApp.tapText(home.getWindow().getDecorView(), "DOCX");
        waitUntil("DOCX tab", () -> page(home) != all && names(page(home)).contains("b.docx"));
        // Each tab page must list exactly its own extension's files.
        assertEquals(List.of("b.docx"), names(page(home)));
        StartApp.tapText(home.getWindow().getDecorView(), "TXT");
        waitUntil("TXT tab", () -> names(page(home)).contains("c.txt"));
        assertEquals(List.of("c.txt"), names(page(home)));
    }

    // A long press starts selection: every shown row shows its check, not only the pressed one
    @Test
    public void longPressShowsTheCheckOnEveryRow() throws Exception {
        write(new File(root, "first.txt"), 10);
        write(new File(root, "second.txt"), 10);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = openStorage(home, "second.txt");
        clickItem(list, "first.txt", true);
        RecyclerView rows = list.getBinding().itemListRv;
        int second = names(list).indexOf("second.txt");
        // After a long press on one row, the other row's holder must be bound and must show its
        // check view.
        waitUntil("second row's check shown", () -> rows.findViewHolderForAdapterPosition(second) != null
                && ((ItemsListAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(second)).getCheck().isShown());
    }
}
