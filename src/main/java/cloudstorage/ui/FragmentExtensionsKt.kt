/*
 * Reach the host CloudStorageActivity; both return null or do nothing when the host is another
 * activity or absent.
 */
package cloudstorage.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixrovel.cloudstorage.CloudStorageActivity

fun Fragment.getCloudStorageActivity() : CloudStorageActivity? {
    return activity as? CloudStorageActivity
}

fun Fragment.showDialog(dialog : DialogFragment, tag : String) {
    (activity as? CloudStorageActivity) ?. showDialogFragment(dialog, tag)
}
