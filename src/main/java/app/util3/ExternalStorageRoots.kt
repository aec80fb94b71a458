/*
 * Makes sure a listing of a storage volume's Android folder shows data and obb entries. It scans a
 * cursor of child documents, and when either entry is missing it adds synthetic directory rows in
 * a second cursor merged after the original. Document IDs are built from the root ID plus a fixed
 * path.
 */
package app.util3

import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.net.Uri
import android.provider.DocumentsContract

object ExternalStorageRoots {
    val DEFAULT_PROJECTION = arrayOf(
        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
        DocumentsContract.Document.COLUMN_MIME_TYPE,
        DocumentsContract.Document.COLUMN_LAST_MODIFIED,
        DocumentsContract.Document.COLUMN_SIZE
    )


    /**
     * For root "primary" this gives "primary:Android"; the data and obb IDs append "/data" and
     * "/obb" to it.
     */
    fun getExternalDocId(rootDocId: String): String {
        return rootDocId + ":Android"
    }


    fun getDataDirId(rootDocId: String): String {
        return getExternalDocId(rootDocId) + "/data"
    }


    fun getObbDirId(rootDocId: String): String {
        return getExternalDocId(rootDocId) + "/obb"
    }


    fun includeVirtualRoots(rootDocId: String, uri: Uri, cursor: Cursor): Cursor {
        val documentId = DocumentsContract.getDocumentId(uri)
        // Only an external storage provider listing of exactly that Android folder is changed; any
        // other URI returns the cursor as is.
        if (("com.android.externalstorage.documents" == uri.authority) && (documentId == getExternalDocId(
                rootDocId
            ))
        ) {
            var hasDataDir = false
            var hasObbDir = false
            try {
                // Scans from the current position and stops early once both IDs are seen.
                while (cursor.moveToNext()) {
                    val docId = cursor.getString(cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
                    if (docId == getDataDirId(rootDocId)) {
                        hasDataDir = true
                    } else if (docId == getObbDirId(rootDocId)) {
                        hasObbDir = true
                    }
                    if ((hasDataDir && hasObbDir)) {
                        break
                    }
                }
            } finally {
                // Rewinds to before the first row even if reading throws, so callers can iterate
                // from the start.
                cursor.moveToPosition(-1)
            }
            // With both present, the original cursor comes back with no extra rows.
            if ((hasDataDir && hasObbDir)) {
                return cursor
            }
            val mc = MatrixCursor(DEFAULT_PROJECTION)
            if (!hasDataDir) {
                // Directory row with the current time as last modified and size 0.
                mc.newRow()
                    .add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, getDataDirId(rootDocId))
                    .add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, "data")
                    .add(DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.MIME_TYPE_DIR)
                    .add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, System.currentTimeMillis())
                    .add(DocumentsContract.Document.COLUMN_SIZE, 0L)
            }
            if (!hasObbDir) {
                mc.newRow()
                    .add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, getObbDirId(rootDocId))
                    .add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, "obb")
                    .add(DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.MIME_TYPE_DIR)
                    .add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, System.currentTimeMillis())
                    .add(DocumentsContract.Document.COLUMN_SIZE, 0L)
            }
            // Original rows come first, then the added ones.
            return MergeCursor(arrayOf(cursor, mc))
        }
        return cursor
    }
}
