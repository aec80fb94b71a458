/*
 * Builds the shared player configuration in doInBackground, then starts the common player screen
 * in onPostExecute. The intent carries the background play service's current duration, index and
 * private flag.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.content.Intent
import com.example.common_player.CommonPlayerConfig
import com.example.common_player.activity.CommonPlayerMainActivity
import com.ixrovel.themelibrary.AppContextHolder
import com.ixrovel.themelibrary.CoroutineThread

class VideoTupleTask(private val activity: FileManagerMainActivity) : CoroutineThread()
{
    /**
     * Stays null until doInBackground assigns it, and is read in onPostExecute.
     */
    var playerConfig: CommonPlayerConfig? = null

    override fun doInBackground()
    {
        playerConfig = CommonPlayerConfig.getOrCreate(AppContextHolder.getAppContext()!!)
    }

    override fun onPostExecute()
    {

        // Any exception from building or starting the intent is swallowed, so the player simply
        // does not open.
        try {
            val intent = Intent(activity.applicationContext, CommonPlayerMainActivity::class.java)
            intent.putExtra("COMMING_FROM", true)
            // With no background play service, only the COMMING_FROM flag is sent, not even the
            // config.
            activity.backgroundPlayService?.let {
                intent.putExtra("CURRENTDURATION", it.getCurrentDuration())
                intent.putExtra("CURRENTPOSTION", it.getCurrentIndex())
                intent.putExtra("COMMING_FROM_PRIVATE", it.isFromPrivate())
                intent.putExtra("config_extra", playerConfig)
            }

            activity.startActivity(intent)
        } catch (ignored: Exception) {

        }


    }

}
