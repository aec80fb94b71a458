/*
 * Top-level helpers for view visibility, Glide image loading, Crashlytics reporting and posting
 * work to the main thread. Image-load errors go to logException, which records them from an IO
 * coroutine, and any Crashlytics failure is swallowed.
 */
@file:JvmName("ExtensionKt")

package com.ixrovel.themelibrary

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun showView(view: View?) {
    view?.apply {
        visibility = View.VISIBLE
    }
}
fun hideView(view:View?) {
    view?.apply {
        visibility = View.GONE
    }
}

fun loadImage(view:ImageView?,url:String?){
    try {
        if (view != null) {
            val context = view.context
            if (context != null) {
                // thumbnail(0.05f) first shows a copy at 5% of full size, and the placeholder
                // covers the view until an image arrives.
                Glide.with(context)
                    .load(url)
                    .thumbnail(0.05f)
                    .placeholder(R.drawable.Z_rect_placeholder_wg)
                    .into(view)
            }
        }
        return
    }catch (e:Exception){
        e.logException()
    }
}
/**
 * A null receiver still records, as a Throwable whose message is null.
 */
fun  String?.logMessage(){
    try {
       FirebaseCrashlytics.getInstance().recordException(Throwable(this))
    } catch (e: Exception) {
    }

}
fun Throwable.logException() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            FirebaseCrashlytics.getInstance().recordException(this@logException)
        } catch (e: Exception) {
        }
    }
}

fun uiThread(callback: () -> Unit) {
    // Each call builds its own scope, which nothing cancels.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    scope.launch {
        callback()
    }
}
