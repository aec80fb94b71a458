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
import android.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.filemanager.model.FolderItem;
import com.simplemobiletools.commons.FileItem;
import com.simplemobiletools.filemanager.pro.ItemsListFragment;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the file manager's home, categories, browsing and file operations, on files the test makes. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private File root;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    static List<String> names(ItemsListFragment fragment) {
        List<String> names = new ArrayList<>();
        if (fragment.getMainAdapter() == null) return names;
        for (FileItem item : fragment.getMainAdapter().currentList()) names.add(item.getName());
        return names;
    }

    /** Opens a category from the home as its card does; returns the list it shows once it holds the given name. */
    private static ItemsListFragment open(FileManagerMainActivity home, int id, String path, String shows) {
        home.onCategoryClick(id, path, false, null, null, "");
        waitUntil("list fragment " + id, () -> home.getItemsListFragtment() != null
                && home.getItemsListFragtment().isResumed());
        ItemsListFragment fragment = home.getItemsListFragtment();
        waitUntil(shows + " listed", () -> names(fragment).contains(shows));
        return fragment;
    }

    /** The page the pager of a grouped category shows first. */
    static ItemsListFragment firstPage(FileManagerMainActivity home, String shows) {
        waitUntil("pager page", () -> page(home) != null);
        ItemsListFragment page = page(home);
        waitUntil(shows + " on the page", () -> names(page).contains(shows));
        return page;
    }

    static ItemsListFragment page(FileManagerMainActivity home) {
        if (home.getItemsListViewPagerFragment() == null || !home.getItemsListViewPagerFragment().isAdded()) return null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ItemsListFragment && f.isResumed()) return (ItemsListFragment) f;
        }
        return null;
    }

    static void clickItem(ItemsListFragment fragment, String name, boolean longClick) {
        RecyclerView list = fragment.getBinding().itemListRv;
        int position = names(fragment).indexOf(name);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(name + " shown", holder);
        if (longClick) holder.itemView.performLongClick(); else holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickMenu(View anchor, int itemId) {
        anchor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAlert() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static androidx.appcompat.app.AlertDialog latestCompatAlert() {
        shadowOf(Looper.getMainLooper()).idle();
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the named folder in the copy/move folder picker and confirms it. */
    private static void pickFolder(String name) {
        waitUntil("folder picker", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = latestCompatAlert();
        ListView folders = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (name.equals(folders.getAdapter().getItem(i))) folders.performItemClick(null, i, i);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    // Job 1
    @Test
    public void homeShowsCategorySizes() throws Exception {
        write(new File(root, "DCIM/a.jpg"), 3000);
        write(new File(root, "DCIM/b.png"), 2000);
        write(new File(root, "Music/song.mp3"), 5000);
        FileManagerMainActivity home = StartApp.home();
        Context app = RuntimeEnvironment.getApplication();
        waitUntil("home cards", () -> home.getFragment() != null && home.getFragment().getFolderItems().get(1) != null
                && Formatter.formatShortFileSize(app, 5000).equals(home.getFragment().getFolderItems().get(1).getFolderSize()));
        FolderItem audio = home.getFragment().getFolderItems().get(3);
        assertEquals(Formatter.formatShortFileSize(app, 5000), audio.getFolderSize());
    }

    // Job 2
    @Test
    public void photosCategoryListsImages() throws Exception {
        write(new File(root, "DCIM/cat.jpg"), 1000);
        write(new File(root, "notes.txt"), 10);
        FileManagerMainActivity home = StartApp.home();
        home.onCategoryClick(1, root.getPath(), false, null, null, "Photos");
        ItemsListFragment page = firstPage(home, "cat.jpg");
        List<String> shown = names(page);
        assertFalse(shown.contains("notes.txt"));
    }

    // Job 3
    @Test
    public void browseInternalStorage() throws Exception {
        write(new File(root, "Docs/inner.txt"), 1234);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = open(home, 9, root.getPath(), "Docs");
        clickItem(list, "Docs", false);
        waitUntil("inside Docs", () -> names(list).contains("inner.txt"));
        FileItem inner = list.getMainAdapter().currentList().get(names(list).indexOf("inner.txt"));
        assertEquals(1234L, inner.getSize());
        home.onBackPressed();
        waitUntil("back at the root", () -> names(list).contains("Docs"));
    }

    // Job 4
    @Test
    public void searchFiltersTheList() throws Exception {
        write(new File(root, "report.pdf"), 100);
        write(new File(root, "photo.jpg"), 100);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = open(home, 9, root.getPath(), "report.pdf");
        home.findViewById(R.id.search_container).performClick();
        androidx.appcompat.widget.SearchView search = home.findViewById(R.id.search_df);
        search.setQuery("repo", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("report.pdf"), names(list));
    }

    // Job 5
    @Test
    public void sortByNameDescendingIsKeptForTheFolder() throws Exception {
        write(new File(root, "a.txt"), 1);
        write(new File(root, "b.txt"), 1);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = open(home, 9, root.getPath(), "b.txt");
        clickMenu(home.findViewById(R.id.threedot), R.id.file_name_z_a);
        List<String> shown = names(list);
        assertTrue(shown.toString(), shown.indexOf("b.txt") < shown.indexOf("a.txt"));
        int sorting = com.simplemobiletools.filemanager.pro.extensions.ContextKt.getConfig(home).getFolderSorting(root.getPath());
        assertTrue((sorting & ItemsListFragment.SORT_DESCENDING) != 0);
        home.findViewById(R.id.change_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getBinding().itemListRv.getLayoutManager() instanceof GridLayoutManager);
    }

    // Job 6
    @Test
    public void createFolderChecksNames() throws Exception {
        write(new File(root, "Taken/x.txt"), 1);
        FileManagerMainActivity home = StartApp.home();
        open(home, 9, root.getPath(), "Taken");
        clickMenu(home.findViewById(R.id.threedot), R.id.create_new_folder);
        waitUntil("create dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = latestCompatAlert();
        EditText name = dialog.findViewById(R.id.item_name);
        name.setText("");
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("empty-name toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(com.example.resources.R.string.S), ShadowToast.getTextOfLatestToast());
        name.setText("Taken");
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("existing-name toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(com.example.resources.R.string.n0), ShadowToast.getTextOfLatestToast());
        name.setText("Fresh");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("folder made", () -> new File(root, "Fresh").isDirectory());
    }

    // Job 7
    @Test
    public void selectionRenameCopyPathAndDelete() throws Exception {
        write(new File(root, "old.txt"), 10);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = open(home, 9, root.getPath(), "old.txt");
        clickItem(list, "old.txt", true);
        home.findViewById(R.id.bottom_copy_path).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(new File(root, "old.txt").getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clickItem(list, "old.txt", true);
        home.findViewById(R.id.bottom_rename).performClick();
        AlertDialog rename = latestAlert();
        ((EditText) shadowOf(rename).getView()).setText("new.txt");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("renamed", () -> names(list).contains("new.txt"));
        assertTrue(new File(root, "new.txt").exists());

        clickItem(list, "new.txt", true);
        home.findViewById(R.id.bottom_delete).performClick();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> !names(list).contains("new.txt"));
        assertFalse(new File(root, "new.txt").exists());
    }

    // Job 7: copy to and move to a folder picked in the folder picker
    @Test
    public void copyAndMoveToAPickedFolder() throws Exception {
        write(new File(root, "copied.txt"), 7);
        write(new File(root, "moved.txt"), 9);
        new File(root, "Dest").mkdirs();
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = open(home, 9, root.getPath(), "copied.txt");
        clickItem(list, "copied.txt", true);
        home.findViewById(R.id.bottom_copyto).performClick();
        pickFolder("Dest");
        waitUntil("copied", () -> new File(root, "Dest/copied.txt").length() == 7);
        assertTrue(new File(root, "copied.txt").exists());
        long refreshed = System.currentTimeMillis() + 1_500;
        waitUntil("list refreshed after the copy", () -> System.currentTimeMillis() > refreshed);

        clickItem(list, "moved.txt", true);
        home.findViewById(R.id.bottom_move).performClick();
        pickFolder("Dest");
        waitUntil("moved", () -> new File(root, "Dest/moved.txt").length() == 9 && !names(list).contains("moved.txt"));
        assertFalse(new File(root, "moved.txt").exists());
    }

    // Job 8
    @Test
    public void compressThenDecompress() throws Exception {
        write(new File(root, "data.bin"), 500);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = open(home, 9, root.getPath(), "data.bin");
        clickItem(list, "data.bin", true);
        home.findViewById(R.id.bottom_compress).performClick();
        File zip = new File(root, "data.zip");
        waitUntil("zip listed", () -> names(list).contains("data.zip"));
        try (ZipFile file = new ZipFile(zip)) {
            ZipEntry entry = file.getEntry("data.bin");
            assertEquals(500L, entry.getSize());
        }
        clickItem(list, "data.zip", true);
        home.findViewById(R.id.bottom_decompress).performClick();
        waitUntil("unpacked", () -> new File(root, "data/data.bin").length() == 500);
    }

    // Job 9
    @Test
    public void openingAnImageOrVideoStartsItsViewer() throws Exception {
        write(new File(root, "pic.jpg"), 100);
        write(new File(root, "clip.mp4"), 100);
        FileManagerMainActivity home = StartApp.home();
        ItemsListFragment list = open(home, 9, root.getPath(), "pic.jpg");
        clickItem(list, "pic.jpg", false);
        Intent started = StartApp.nextStarted(home, 5_000);
        assertNotNull(started);
        assertEquals("com.simplemobiletools.commons.activities.ImageViewer", started.getComponent().getClassName());

        clickItem(list, "clip.mp4", false);
        Intent player = StartApp.nextStarted(home, 5_000);
        assertNotNull(player);
        assertEquals("com.example.common_player.activity.CommonPlayerMainActivity", player.getComponent().getClassName());
    }

    // Job 10: another app asks for a file
    @Test
    public void pickReturnsTheFileUri() throws Exception {
        File doc = write(new File(root, "chosen.txt"), 20);
        StartApp.home();
        Intent request = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        FileManagerMainActivity picker = (FileManagerMainActivity) StartApp.launch(request);
        ItemsListFragment list = open(picker, 9, root.getPath(), "chosen.txt");
        clickItem(list, "chosen.txt", false);
        assertTrue(picker.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Uri uri = shadowOf(picker).getResultIntent().getData();
        assertEquals("content", uri.getScheme());
        assertEquals(picker.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/" + doc.getName()));
    }

    // Job 10: another app hands in a file to view
    @Test
    public void viewIntentOpensTheFile() throws Exception {
        File doc = write(new File(root, "handed.txt"), 5);
        StartApp.home();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(doc), "text/plain");
        FileManagerMainActivity main = (FileManagerMainActivity) StartApp.launch(view);
        Intent opened = StartApp.nextStarted(main, 5_000);
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        assertEquals("text/plain", opened.getType());
    }
}
