/*
 * Small helpers: a Google Play services availability check, two ways to run a block on the IO
 * dispatcher, and toast wrappers that differ only in the ToastFactory method and duration they
 * use.
 */
package com.ixrovel.themelibrary

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastFactory

fun isPlayServicesAvailable(activity: Activity): Boolean {
    return try {
        val googleAPI = GoogleApiAvailability.getInstance()
        // Only ConnectionResult.SUCCESS counts as available; any other status, or an exception
        // from the check, gives false.
        val result = googleAPI.isGooglePlayServicesAvailable(activity)
        if (result == ConnectionResult.SUCCESS) {
            return true
        }

        return false
    }
    catch (e: Exception)
    {
        return false
    }
}

fun FragmentActivity?.runOnIODispatcher(task: () -> Unit) {
    // Bound to the activity's lifecycleScope, so the task is cancelled with the activity; a null
    // receiver runs nothing.
    this?.lifecycleScope?.launch(Dispatchers.IO) {
        task()
    }
}

fun runOnIODispatcher(task: () -> Unit) {
    // Uses a new scope tied to no lifecycle, so the task is not cancelled when the caller goes
    // away.
    CoroutineScope(Dispatchers.IO).launch {
        task()
    }
}

fun Context.showLongToast(message: CharSequence?) {
    // A null message shows nothing, as in each toast helper below.
    if (message != null) {
        ToastFactory.makeText(
            this,
            message,
            Toast.LENGTH_LONG
        ).show()
    }
}

fun Context.showDefaultToast(message: CharSequence?) {
    if (message != null) {
        ToastFactory.makeDefaultText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
}

fun Context.showShortToast(message: CharSequence?) {
    if (message != null) {
        ToastFactory.makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
}

fun Context.showAlternateToast(message: CharSequence?) {
    if (message != null) {
        ToastFactory.makeAlternateText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
