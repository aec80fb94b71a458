package com.velvatra.videodownloader.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.velvatra.videodownloader.Bookmark
import java.io.ByteArrayOutputStream

/**
 * Saved bookmarks grouped in named folders; the folder "" is the top level.
 */
class BookmarksSQLite(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_BOOKMARKS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COLUMN_FOLDER TEXT NOT NULL DEFAULT '', $COLUMN_TITLE TEXT, $COLUMN_URL TEXT NOT NULL, " +
                "$COLUMN_ICON BLOB)"
        )
        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_FOLDERS ($COLUMN_NAME TEXT PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_BOOKMARKS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_FOLDERS")
        onCreate(db)
    }

    fun add(bookmark: Bookmark, folder: String = "") {
        val url = bookmark.url ?: return
        val values = ContentValues().apply {
            put(COLUMN_FOLDER, folder)
            put(COLUMN_TITLE, bookmark.title ?: url)
            put(COLUMN_URL, url)
            bookmark.icon?.let { put(COLUMN_ICON, toBytes(it)) }
        }
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete(TABLE_BOOKMARKS, "$COLUMN_FOLDER = ? AND $COLUMN_URL = ?", arrayOf(folder, url))
            db.insert(TABLE_BOOKMARKS, null, values)
            if (folder.isNotEmpty()) addFolder(db, folder)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun addFolder(name: String) {
        if (name.isBlank()) return
        addFolder(writableDatabase, name.trim())
    }

    private fun addFolder(db: SQLiteDatabase, name: String) {
        db.insertWithOnConflict(
            TABLE_FOLDERS, null, ContentValues().apply { put(COLUMN_NAME, name) },
            SQLiteDatabase.CONFLICT_IGNORE
        )
    }

    fun getFolders(): List<String> {
        val folders = ArrayList<String>()
        readableDatabase.query(TABLE_FOLDERS, arrayOf(COLUMN_NAME), null, null, null, null, "$COLUMN_NAME COLLATE NOCASE")
            .use { cursor -> while (cursor.moveToNext()) folders.add(cursor.getString(0)) }
        return folders
    }

    fun getBookmarks(folder: String = ""): List<Bookmark> {
        val bookmarks = ArrayList<Bookmark>()
        readableDatabase.query(
            TABLE_BOOKMARKS, arrayOf(COLUMN_TITLE, COLUMN_URL, COLUMN_ICON),
            "$COLUMN_FOLDER = ?", arrayOf(folder), null, null, "_id DESC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                bookmarks.add(Bookmark().apply {
                    title = cursor.getString(0)
                    url = cursor.getString(1)
                    icon = cursor.getBlob(2)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                })
            }
        }
        return bookmarks
    }

    fun delete(url: String, folder: String = "") {
        writableDatabase.delete(TABLE_BOOKMARKS, "$COLUMN_FOLDER = ? AND $COLUMN_URL = ?", arrayOf(folder, url))
    }

    fun deleteFolder(name: String) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete(TABLE_BOOKMARKS, "$COLUMN_FOLDER = ?", arrayOf(name))
            db.delete(TABLE_FOLDERS, "$COLUMN_NAME = ?", arrayOf(name))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun toBytes(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }

    companion object {
        private const val DATABASE_NAME = "bookmarks.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_BOOKMARKS = "bookmarks"
        private const val TABLE_FOLDERS = "bookmark_folders"
        private const val COLUMN_FOLDER = "folder"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_URL = "url"
        private const val COLUMN_ICON = "icon"
        private const val COLUMN_NAME = "name"
    }
}
