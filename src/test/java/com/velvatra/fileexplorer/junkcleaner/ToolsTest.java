package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.TrashDatabase;
import com.simplemobiletools.commons.FileItem;
import com.simplemobiletools.filemanager.pro.AdapterForShortcutFolders;
import com.simplemobiletools.filemanager.pro.AddShortcutActivity;
import com.simplemobiletools.filemanager.pro.BottomSheetDuplicateItems2;
import com.simplemobiletools.filemanager.pro.FilterDuplicateDetailActivity;
import com.simplemobiletools.filemanager.pro.RearrangeAdapter;
import com.simplemobiletools.filemanager.pro.RecentAddedFilesNotificationActivity;
import com.simplemobiletools.commons.DatabaseforTrash;
import com.simplemobiletools.commons.TrashDao;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("view " + root.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        idle(1000);
    }

    /** The names in the file list the screen shows (the list fragment's adapter). */
    static List<String> listed(Activity activity) {
        RecyclerView list = activity.getWindow().getDecorView().findViewById(R.id.item_list_rv);
        List<String> names = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return names;
        for (FileItem item : ((ItemsListAdapter) list.getAdapter()).currentList()) names.add(item.getName());
        return names;
    }

    @Before
    public void forgetTheTrashDatabaseAndWorkManagerOfTheLastApp() throws Exception {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        java.lang.reflect.Field instance = DatabaseforTrash.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((DatabaseforTrash) instance.get(null)).close();
        instance.set(null, null);
        DatabaseforTrash.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    static FileManagerMainActivity homeWithMedia() {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        return StartApp.home();
    }

    @Test
    public void trashRestoresOneAndEmptiesTheRest() throws Exception {
        FileManagerMainActivity home = StartApp.home();
        File bin = new File(home.getExternalFilesDir(null), "Trash");
        File original = new File(storage(), "Documents/letter.txt");
        File moved = write(new File(bin, "1_letter.txt"), "dear");
        TrashDao dao = DatabaseforTrash.Companion.getInstance(home).trashDao();
        dao.insert(new TrashDatabase(moved.getPath(), original.getPath(), System.currentTimeMillis(), "", "", ""));

        home.openTrashBin();
        Activity trash = StartApp.next(home);
        idle(2000);
        assertEquals(List.of("1_letter.txt"), listed(trash));
        View root = trash.getWindow().getDecorView();
        click(root, R.id.restore_item);
        click(root, R.id.trash_select_all);
        click(root, R.id.restore_item);
        idle(1500);
        assertTrue(original.exists());
        assertFalse(moved.exists());
        assertNull(dao.findByPath(moved.getPath()));

        File other = write(new File(bin, "2_old.txt"), "old");
        dao.insert(new TrashDatabase(other.getPath(), new File(storage(), "old.txt").getPath(), 0L, "", "", ""));
        click(root, R.id.delete_permanently);
        idle(1500);
        assertFalse(other.exists());
        assertTrue(dao.getAll().toString(), dao.getAll().isEmpty());
    }

    @Test
    public void trashCleanupAtTheStartRemovesOnlyEntriesOlderThanTheBinSetting() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File bin = new File(app.getExternalFilesDir(null), "Trash");
        long day = 24L * 60 * 60 * 1000;
        File expired = write(new File(bin, "1_expired.txt"), "old");
        File kept = write(new File(bin, "2_kept.txt"), "new");
        TrashDao dao = DatabaseforTrash.Companion.getInstance(app).trashDao();
        dao.insert(new TrashDatabase(expired.getPath(), new File(storage(), "expired.txt").getPath(), System.currentTimeMillis() - 31 * day, "", "", ""));
        dao.insert(new TrashDatabase(kept.getPath(), new File(storage(), "kept.txt").getPath(), System.currentTimeMillis() - 29 * day, "", "", ""));

        // On a device the manifest's startup provider sets WorkManager up; Robolectric starts no providers.
        androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName()).build());
        StartApp.home();
        for (int i = 0; i < 20 && expired.exists(); i++) idle(250);
        assertFalse(expired.exists());
        assertNull(dao.findByPath(expired.getPath()));
        assertTrue(kept.exists());
        assertNotNull(dao.findByPath(kept.getPath()));
    }

    @Test
    public void largeFilesListsOnlyFilesOverTheBound() throws Exception {
        File big = new File(storage(), "Movies/big.mp4");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(60L * 1024 * 1024);
        }
        write(new File(storage(), "Movies/small.mp4"), "small");
        FileManagerMainActivity home = homeWithMedia();
        home.openLargeFiles();
        idle(3000);
        List<String> shown = listed(home);
        assertTrue(shown.contains("big.mp4"));
        assertFalse(shown.contains("small.mp4"));
    }

    @Test
    public void statusSaverListsWhatsAppStatusesAndSavesOne() throws Exception {
        write(new File(storage(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses/friend.jpg"), "jpg");
        FileManagerMainActivity home = StartApp.home();
        home.showStatusSaverBottomSheet(true);
        idle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), R.id.wa_photos);
        idle(2000);
        List<String> shown = listed(home);
        assertTrue(shown.contains("friend.jpg"));

        RecyclerView list = home.findViewById(R.id.item_list_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(shown.indexOf("friend.jpg")).itemView.performLongClick();
        idle(500);
        home.findViewById(R.id.status_multi_download).performClick();
        idle(3000);
        File saved = new File(com.example.resources.ThemeUtils.INSTANCE.getSavedStatusPath(home), "friend.jpg");
        assertTrue(saved.getPath(), saved.isFile());
    }

    @Test
    public void duplicatesDeletesTheChosenCopy() throws Exception {
        File first = write(new File(storage(), "Documents/plan.txt"), "one");
        File second = write(new File(storage(), "Download/plan.txt"), "one");
        write(new File(storage(), "Documents/single.txt"), "two");
        FileManagerMainActivity home = homeWithMedia();
        home.openFilterDuplicate();
        Activity screen = StartApp.next(home);
        click(screen.getWindow().getDecorView(), R.id.ll_document);
        FilterDuplicateDetailActivity detail = (FilterDuplicateDetailActivity) StartApp.next(screen);
        idle(3000);
        List<ArrayList<FileItem>> groups = detail.getFilterFragment().getListToShow();
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).size());

        RecyclerView list = detail.findViewById(R.id.duplicate_items_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewall).performClick();
        idle(1500);
        BottomSheetDuplicateItems2 sheet = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetDuplicateItems2) sheet = (BottomSheetDuplicateItems2) fragment;
        }
        assertNotNull(sheet);
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        RecyclerView rows = sheetRoot.findViewById(R.id.btm_sheet_filterduplicate_list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        String chosen = groups.get(0).get(0).getPath();
        click(sheetRoot, R.id.delete_duplicate);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(2000);
        assertFalse(new File(chosen).exists());
        assertTrue(first.exists() != second.exists());
    }

    @Test
    public void shortcutRemovedAndReorderedStayAfterRestart() throws Exception {
        FileManagerMainActivity home = StartApp.home();
        home.onCategoryClick(0, "", false, null, null, null);
        Activity add = StartApp.next(home);
        idle(3000);
        View root = add.getWindow().getDecorView();
        RecyclerView pinned = root.findViewById(R.id.folder_list_one);
        AdapterForShortcutFolders adapter = (AdapterForShortcutFolders) pinned.getAdapter();
        int before = adapter.getItemCount();
        assertTrue(before > 1);
        String removed = adapter.getFolderList().get(0).getFolderName();
        click(root, R.id.edit_txt);
        pinned.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(root, R.id.done);
        idle(1500);
        String saved = add.getSharedPreferences("com.example.new_file_manager", 0).getString("SHORTCUT_FIXED_FOLDERS_NEW2", "");
        assertFalse(saved, saved.contains("\"" + removed + "\""));

        Activity again = StartApp.launch(new Intent(home, AddShortcutActivity.class));
        idle(3000);
        RecyclerView pinnedAgain = again.findViewById(R.id.folder_list_one);
        assertEquals(before - 1, pinnedAgain.getAdapter().getItemCount());

        click(again.getWindow().getDecorView(), R.id.rearrange_txt);
        Activity rearrange = StartApp.next(again);
        RearrangeAdapter order = (RearrangeAdapter) ((RecyclerView) rearrange.findViewById(R.id.rearrangeRecyclerView)).getAdapter();
        String firstName = order.getFolderList().get(0).getFolderName();
        String secondName = order.getFolderList().get(1).getFolderName();
        order.onItemMove(0, 1);
        click(rearrange.getWindow().getDecorView(), R.id.done_rearrange);
        String reordered = add.getSharedPreferences("com.example.new_file_manager", 0).getString("SHORTCUT_FIXED_FOLDERS_NEW2", "");
        assertTrue(reordered, reordered.startsWith("[\"" + secondName + "\",\"" + firstName + "\""));
        assertTrue(rearrange.isFinishing());
    }

    @Test
    public void recentlyAddedListsNewMediaFromTheWidget() throws Exception {
        write(new File(storage(), "DCIM/clip.mp4"), "video");
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        Intent widget = new Intent(RuntimeEnvironment.getApplication(), RecentAddedFilesNotificationActivity.class);
        widget.putExtra("COMING_FROM", "COMING_FROM_WIDGET");
        Activity recent = StartApp.launch(widget);
        idle(3000);
        List<String> shown = listed(recent);
        assertTrue(shown.contains("clip.mp4"));
    }
}
