/*
 * Static helpers for file names and storage: extension handling, a letter-shift cipher, rename,
 * copy and move by path, and creation of storage directories. Most failures are logged and turned
 * into return values (false, a default extension or an empty string) instead of being thrown, so
 * callers must check results.
 */
package com.ixrovel.themelibrary.dbstorage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class StorageUtils {
    public static final String SUBTITLE_DIRECTORY = "subtitles";
    public static final String NEW_STATUS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static final int offset = 17;

    public static final String PUBLIC_DIRECTORY_ROCKS_HIDERBACKUP = "RocksPlayer";

    /**
     * Uses the last dot in the whole path, so "/v/clip.mkv" gives ".mkv". With no dot, lastIndexOf
     * is -1 and substring throws, so ".mp4" is returned, as it also is for null.
     */
    public static String getFileExtension(String filePath) {
        try {
            return filePath.substring(filePath.lastIndexOf("."));
        } catch (Exception ex) {
            return ".mp4";
        }

    }

    /**
     * Cuts at the last dot only, so "a.b.mp4" gives "a.b".
     */
    public static String stripExtension(final String fileName) {
        if (fileName == null) return null;
        final int pos = fileName.lastIndexOf(".");
        if (pos == -1) return fileName;
        return fileName.substring(0, pos);
    }

    /**
     * Shifting by 26 - offset undoes encode with the same offset. With 3, 'a' encodes to 'd', and
     * decoding 'd' gives (3 + 49) % 26 = 0, which is 'a'.
     */
    public static String decode(String enc, int offset) {
        return encode(enc, 26 - offset);
    }

    public static String encode(String enc, int offset) {
        // Java's % keeps the sign, so offset % 26 is in -25..25; adding 26 keeps the later modulo
        // non-negative. For offset -1 this gives 25, mapping 'a' to 'z'.
        offset = offset % 26 + 26;
        StringBuilder encoded = new StringBuilder();
        for (char i : enc.toCharArray()) {
            if (Character.isLetter(i)) {
                if (Character.isUpperCase(i)) {
                    encoded.append((char) ('A' + (i - 'A' + offset) % 26));
                } else {
                    encoded.append((char) ('a' + (i - 'a' + offset) % 26));
                }
            } else {
                encoded.append(i);
            }
        }
        return encoded.toString();
    }

    public static File getFile(String source) {
        return new File(source);
    }

    /**
     * File.renameTo reports failure as false rather than throwing; the catch covers exceptions
     * such as a null path.
     */
    public static boolean rename(String source, String dest) {
        try {
            File photoFile = getFile(source);
            File dir = new File(dest);
            return photoFile.renameTo(dir);
        } catch (Exception ex) {
            Log.d("renamebug", "rename:exp " + ex.getMessage());
            return false;
        }

    }

    /**
     * Unlike the other helpers this is an instance method; it returns false without trying when
     * the file or its parent is missing.
     */
    public boolean rename(File oldFile, File newFile) {
        if (oldFile.getParentFile().exists() && oldFile.exists()) {
            return oldFile.renameTo(newFile);
        } else {
            return false;
        }
    }

    /**
     * Close errors are ignored so they cannot override the copy result or stop the second stream
     * from closing.
     */
    private static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public static boolean copy(String source, String dest) {
        File photoFile = getFile(source);
        if (!photoFile.isFile()) {
            return false;
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean success;
        try {
            inputStream = new FileInputStream(photoFile);
            outputStream = new FileOutputStream(new File(dest));
            inChannel = inputStream.getChannel();
            outChannel = outputStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            success = true;
        } catch (Exception e) {
            Log.e("Copy file", "Failed copy", e);
            success = false;
        } finally {
            // Closing each stream also closes the channel taken from it.
            closeSilently(inputStream);
            closeSilently(outputStream);

        }

        return success;
    }

    public static File getPublicVideoStorageDir() {
        // Get the directory for the user's public videos directory.
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + PUBLIC_DIRECTORY_ROCKS_HIDERBACKUP);
        // mkdirs also returns false when the directory already exists, so this logs on every call
        // after the first; the File is returned either way.
        if (!file.mkdirs()) {
            Log.e("@STORAGE", "Directory not created");
        }
        return file;
    }

    public static File getPublicVideoStorageDirR() {
        // Get the directory for the user's public videos directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + File.separator + PUBLIC_DIRECTORY_ROCKS_HIDERBACKUP);
        if (!file.mkdirs()) {
            Log.e("@STORAGE", "Directory not created");
        }
        return file;
    }

    public static boolean move(String src_file, String dst_file) {

        // The result is exactly rename's.
        if (rename(src_file, dst_file)) {
            return true;
        } else {
            return false;
        }
    }

    public static String newDecode(String encodedName) {

        // Removes every ".rocks" anywhere in the name, not only a suffix, so "a.rocks.mp4" becomes
        // "a.mp4".
        return encodedName.replace(".rocks", "");
    }

    public static String getSubtitleStorageDir(Context context) {

        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), SUBTITLE_DIRECTORY);

            if (!file.mkdirs()) {
                Log.e("@STORAGE", "Directory not created");

            }
            return file.getAbsolutePath();
        } catch (Exception ignored) {
            // Any exception yields an empty string, which callers must treat as no directory.
            return "";
        }
    }
}
