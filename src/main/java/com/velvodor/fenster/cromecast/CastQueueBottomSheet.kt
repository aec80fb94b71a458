/*
 * Shows the stored cast queue in a bottom sheet and, when an entry is tapped, reloads the
 * connected receiver's queue starting from that entry. show reads the list from CastQueueHolder,
 * binds it to a VideoFileAdapter and attaches a click listener. A click looks up the remote
 * client, builds the queue items on a background dispatcher, then switches back to the main thread
 * to call queueLoad or show an error toast. The singleton keeps the latest adapter in a shared
 * field, which each call to show replaces.
 */
package com.velvodor.fenster.cromecast

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppHelper
import com.google.android.gms.cast.MediaStatus.REPEAT_MODE_REPEAT_OFF
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvodor.fenster.R
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.themelibrary.R.style
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import toast.ToastFactory

 object CastQueueBottomSheet : CoroutineScope {
    /**
     * Overwritten on every call to show, so it always refers to the most recently opened sheet's
     * adapter.
     */
    private var adapter: VideoFileAdapter? = null

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

      /**
       * Returns null when there is no cast session or the session isn't connected, so callers must
       * treat null as nothing to control. The return inside run exits the whole function.
       */
      fun getRemoteMediaClient(activity: Activity): RemoteMediaClient? {
         return  run {

            val castSession =     CastContext.getSharedInstance(activity)
                .sessionManager
                .currentCastSession
            if (castSession == null || !castSession.isConnected) {
                return null
            }
             castSession.remoteMediaClient
        }


    }


     fun show(
         activity:Activity) {
         val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_cast_queue, null)
         // A null queue falls back to an empty list, which gives an empty sheet.
         val queue=CastQueueHolder.getQueue()?: mutableListOf()
         val dialog =  BottomSheetDialog(activity, style.DialogStyle)
         dialog.setContentView(view)
         dialog.show()
         dialog.setCanceledOnTouchOutside(true)

         val recyclerViewVideos: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_queue)
         adapter = VideoFileAdapter(activity, queue)
         recyclerViewVideos.setHasFixedSize(true)
         recyclerViewVideos.adapter = adapter

         recyclerViewVideos.layoutManager = LinearLayoutManager(activity)
         adapter?.setEventListener(
             object : VideoFileAdapter.OnFileClickListener {
                 override fun onFileClick(info: VideoFileInfo, position: Int) {
                     // The client is looked up at click time. If the device disconnected after the
                     // sheet opened, the result is null and the later queueLoad call is skipped.
                     val remoteClient= this@CastQueueBottomSheet.getRemoteMediaClient(activity)
                     CoroutineScope(Dispatchers.Default).launch {
                         // Receives the tapped position together with the full queue. A null
                         // result takes the error branch below.
                         val queueItems = ChromeCastUtils.buildQueueItems(position,queue)

                          queueItems?.let {
                              // queueLoad is issued on the main thread. Start index 0 plays the
                              // first built item, with repeat off and empty custom data.
                              CoroutineScope(Dispatchers.Main).launch {
                                  remoteClient?.queueLoad(
                                      it.toTypedArray(),
                                      0,
                                      REPEAT_MODE_REPEAT_OFF,
                                      JSONObject()
                                  )
                              }

                          }?: run {
                              CoroutineScope(Dispatchers.Main).launch {
                                  // The toast appears only if the activity is still alive, because
                                  // the background work may finish after the activity has gone.
                                  if (AppHelper.isActivityAlive(activity)) {
                                      ToastFactory.makeText(activity,"Something went wrong").show()
                                  }
                              }

                          }

                     }

                     // The sheet closes immediately, before the queue has been built and loaded in
                     // the background.
                     dialog.cancel()
                 }

             })
     }
}
