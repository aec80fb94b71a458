/*
 * Context helpers for preferences and paths. Existence and directory checks use java.io.File,
 * while restriction, SAF and write checks go to DocumentFileUtils.
 */
package extensions

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import helpers.DocumentFileUtils
import java.io.File

/**
 * A fixed file name, so every caller shares one private preferences store.
 */
fun Context.getSharedPrefs(): SharedPreferences =
    getSharedPreferences("com.example.new_file_manager", Context.MODE_PRIVATE)

/**
 * The primary external storage root without a trailing slash; the context itself is not used.
 */
fun Context.getInternalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

fun Context.isFileExisting(path: String): Boolean = File(path).exists()

fun Context.isDirectoryPath(path: String): Boolean = File(path).isDirectory

fun Context.isRestrictedPath(path: String): Boolean = DocumentFileUtils.isRestrictedPath(this, path)

fun Context.isSafRequired(path: String): Boolean = DocumentFileUtils.needsSafAccess(this, path)

fun Context.isWritable(path: String): Boolean = DocumentFileUtils.isPathWritable(this, path)
