/*
 * Keeps visited pages in one SQLite table. addPageToHistory deletes any row with the same link and
 * inserts a fresh one stamped with the current time, inside a transaction, so a revisited link
 * moves to the front instead of appearing twice. Every read goes through the private query, which
 * returns titles and links newest first. Keyword search escapes LIKE wildcards so the keyword
 * matches literally. A version change drops the table, losing all stored history.
 */
package com.velvatra.videodownloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvatra.videodownloader.datamodel.VisitedPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing history: one row per link, newest visit first.
 */
public class HistorySQLite extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "history.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "visited_pages";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_LINK = "link";
    private static final String COLUMN_TIME = "time";

    public HistorySQLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * IF NOT EXISTS lets onUpgrade call this again right after dropping the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TITLE + " TEXT, "
                + COLUMN_LINK + " TEXT NOT NULL, "
                + COLUMN_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addPageToHistory(VisitedPage page) {
        // A null or empty link is skipped silently; the link column is NOT NULL.
        if (page == null || page.getLink() == null || page.getLink().isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The delete and insert are committed together; if the insert throws, endTransaction rolls
        // back and the old row stays.
        db.beginTransaction();
        try {
            db.delete(TABLE, COLUMN_LINK + " = ?", new String[]{page.getLink()});
            ContentValues values = new ContentValues();
            values.put(COLUMN_TITLE, page.getTitle());
            values.put(COLUMN_LINK, page.getLink());
            values.put(COLUMN_TIME, System.currentTimeMillis());
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteFromHistory(String link) {
        getWritableDatabase().delete(TABLE, COLUMN_LINK + " = ?", new String[]{link});
    }

    public void clearHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public List<VisitedPage> getAllVisitedPages() {
        return query(null, null);
    }

    /**
     * Returns the same full, newest-first list as getAllVisitedPages.
     */
    public List<VisitedPage> getVisitedPages() {
        return getAllVisitedPages();
    }

    public List<VisitedPage> getVisitedPagesByKeyword(String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return getAllVisitedPages();
        }
        // Backslashes are doubled first, so the escapes added next are not escaped again. For
        // example, "50%_off" becomes "%50\%\_off%": the % and _ match literally, and the outer %
        // signs allow any text around the keyword.
        String pattern = "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        return query(COLUMN_TITLE + " LIKE ? ESCAPE '\\' OR " + COLUMN_LINK + " LIKE ? ESCAPE '\\'",
                new String[]{pattern, pattern});
    }

    private List<VisitedPage> query(String selection, String[] args) {
        List<VisitedPage> pages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_TITLE, COLUMN_LINK},
                selection, args, null, null, COLUMN_TIME + " DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                VisitedPage page = new VisitedPage();
                // Indexes 0 and 1 follow the order of the projection: title, then link.
                page.setTitle(cursor.getString(0));
                page.setLink(cursor.getString(1));
                pages.add(page);
            }
        }
        return pages;
    }
}
