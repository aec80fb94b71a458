/*
 * Serves the external storage root over a local web server on the ChromeCastUtils.hostAddress2
 * host, inside the IntentService worker thread. onStart stops any running server before the new
 * intent is queued, and onDestroy stops it as well.
 */
package com.velvodor.fenster.cromecast

import android.app.IntentService
import android.content.Intent
import android.os.Environment
import android.util.Log
import com.velvodor.fenster.nanohttpd.webserver.SimpleWebServer

class WebService : IntentService("blank") {
    val logTag = WebService::class.java.simpleName

    override fun onDestroy() {
        SimpleWebServer.stopServer()
        Log.d(logTag, "Service destroyed")
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            SimpleWebServer.runServer(arrayOf("-h", ChromeCastUtils.hostAddress2, "-p 8080", "-d", Environment.getExternalStorageDirectory().absolutePath))
        } catch (ioe: Exception) {
            // Server failures are logged, not rethrown.
            Log.e(logTag, "Error: " + ioe.message, ioe)
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        SimpleWebServer.stopServer()
        super.onStart(intent, startId)
    }
}
