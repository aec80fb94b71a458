package com.velvatra.fileexplorer.junkcleaner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media index as the app queries it (Robolectric has none): one row per file under external storage,
 * newest first, with the columns the app reads (video and audio files last one second); the images, video and audio
 * tables hold only their own kind, and a selection on the media or MIME type keeps the rows it names.
 */
public class MediaIndex extends ContentProvider {
    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String table = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        if (projection == null) projection = new String[] {"_id", "_data", "_display_name", "_size", "mime_type"};
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        MatrixCursor cursor = new MatrixCursor(projection);
        long id = 1;
        for (File file : files) {
            String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (mime == null) mime = "application/octet-stream";
            String kind = mime.substring(0, mime.indexOf('/'));
            if (table.matches("images|video|audio") && !table.equals(kind.equals("image") ? "images" : kind)) continue;
            if (!matches(selection, args, mime, kind)) continue;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = id; break;
                    case "_data": row[i] = file.getAbsolutePath(); break;
                    case "_display_name": case "title": row[i] = file.getName(); break;
                    case "mime_type": row[i] = mime; break;
                    case "_size": row[i] = file.length(); break;
                    case "date_modified": case "date_added": row[i] = file.lastModified() / 1000; break;
                    case "datetaken": row[i] = file.lastModified(); break;
                    case "duration": row[i] = kind.matches("video|audio") ? 1000L : 0; break;
                    default: row[i] = 0;
                }
            }
            id++;
            cursor.addRow(row);
        }
        return cursor;
    }

    /** A selection on the media type (media_type=?) or on the MIME type (mime_type LIKE ? OR ...) keeps the rows it names. */
    private static boolean matches(String selection, String[] args, String mime, String kind) {
        if (selection == null) return true;
        if (selection.equals("media_type=?")) return args[0].equals(kind.equals("image") ? "1" : kind.equals("audio") ? "2" : kind.equals("video") ? "3" : "0");
        if (!selection.startsWith("mime_type LIKE ?")) return true;
        for (String arg : args) if (mime.contains(arg.replace("%", ""))) return true;
        return false;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, out); else out.add(child);
        }
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
