package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A content Uri other apps may read for a file of ours, through the app's file provider.
 */
open class ShareableUriFactory(private val context: Context) {

    open fun create(file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)

    private companion object {
        const val AUTHORITY_SUFFIX = ".provider"
    }
}
