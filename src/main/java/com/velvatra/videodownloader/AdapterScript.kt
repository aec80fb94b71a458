/*
 * Shows a list of ScriptModel entries as selectable cards, each with a label built from its pixel
 * value and a file size fetched lazily from the URL in its str field. Fetched sizes go into a map
 * keyed by that URL, which getSize fills and the click handler reads to pass the URL, an "mp3" or
 * "mp4" extension, a formatted size and the byte count to callback. The highlighted row is held in
 * itemSelection, set either by a click or by setLastSelected, and both trigger a full redraw. Each
 * size TextView is tagged with its URL so a late network result is not written into a row that has
 * since been recycled.
 */
package com.velvatra.videodownloader

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.databinding.ScriptTypeHelperBinding
import com.velvatra.videodownloader.fragments.ScriptModel
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class AdapterScript(
    private val scriptList: List<ScriptModel>, val activity: FragmentActivity?,
    var callback: (String, String,String,Long) -> Unit,
) :
    RecyclerView.Adapter<AdapterScript.ViewHolder>() {
    /**
     * Index of the highlighted row; starts on the first row and becomes -1 when setLastSelected
     * finds no match, so no row is highlighted.
     */
    private var itemSelection = 0
    /**
     * Content lengths in bytes keyed by ScriptModel.str; an entry can be 0 when the server gave no
     * length.
     */
    private var hasMapOfSize = HashMap<String, Int>()
    class ViewHolder(val binding: ScriptTypeHelperBinding) : RecyclerView.ViewHolder(binding.root)
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            if (itemSelection == position){
                cardScript.setBackgroundResource(R.drawable.bg_video_script_selected)
                checkSign.visibility = View.VISIBLE
            }else{
                cardScript.setBackgroundResource(R.drawable.bg_video_script)
                checkSign.visibility = View.INVISIBLE
            }
            // Runs on every bind; only the first successful fetch for a URL touches the network,
            // later binds read the map.
            getSize(scriptList[position], scriptSize)
            cardScript.setOnClickListener {
                // When the holder is detached, adapterPosition is -1, the list lookup throws, and
                // runCatching swallows it, so the click does nothing.
                runCatching {
                    // The two branches differ only in the extension; a size not yet loaded is
                    // passed as 0.
                    if (scriptList[holder.adapterPosition].isAudio())
                        callback(
                            scriptList[holder.adapterPosition].str,
                            "mp3",
                            Formatter.formatFileSize(
                                it.context,
                                hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                            ),
                            hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                        )
                    else
                        callback(
                            scriptList[holder.adapterPosition].str,
                            "mp4",
                            Formatter.formatFileSize(
                                it.context,
                                hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                            ),
                            hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                        )
                    itemSelection = holder.adapterPosition
                    // A full refresh is needed so the previously highlighted row also redraws
                    // unselected.
                    notifyDataSetChanged()
                }
            }
            // Empty pixel shows "N/A"; a value equal to "p" in any case and audio entries show it
            // unchanged; entries where isDigitsOnly() is true get "P" appended.
            scriptP.text = if (scriptList[position].pixel.isEmpty()) "N/A"
            else if (scriptList[position].pixel.equals("P", true)) scriptList[position].pixel
            else if (scriptList[position].isAudio()) scriptList[position].pixel
            else if (scriptList[position].isDigitsOnly()) "${scriptList[position].pixel}P"
            else scriptList[position].pixel
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated reflectively through its static inflate(LayoutInflater, ViewGroup, boolean)
        val inflate =ScriptTypeHelperBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(inflate as ScriptTypeHelperBinding)
    }

    override fun getItemCount(): Int {
        return scriptList.size
    }

    private fun getSize(
        url: ScriptModel,
        textView: TextView
    ) {
        // Without an activity no size is loaded and the text is left empty.
        textView.tag = url.str
        // Clears the previous row's size so a recycled view shows nothing while loading.
        textView.text = ""
        activity?.lifecycleScope?.launch(
            Dispatchers.Main
        ) {
            // A bad URL or IO error is swallowed: the text stays empty and nothing is cached, so
            // the next bind tries again.
            runCatching {
                var fileSize = 0
                if (!hasMapOfSize.containsKey(url.str)) {
                    fileSize = withContext(Dispatchers.IO) {
                        val urll = URL(url.str)
                        val conn =
                            FirebasePerfUrlConnection.instrument(
                                urll.openConnection()
                            ) as URLConnection
                        try {
                            conn.connect()
                            // contentLength is -1 when unknown, so for example -1 becomes 0.
                            conn.contentLength.coerceAtLeast(0)
                        } finally {
                            (conn as? HttpURLConnection)?.disconnect()
                        }
                    }
                    // Zero sizes are cached too, so an unknown length is not refetched.
                    hasMapOfSize[url.str] = fileSize
                } else fileSize = hasMapOfSize[url.str] ?: 0
                withContext(Dispatchers.Main) {
                    runCatching {
                        // If the view was rebound to another URL during the fetch, the result is
                        // dropped.
                        if (textView.tag == url.str)
                            textView.text =
                                Formatter.formatFileSize(textView.context, fileSize.toLong())
                    }
                }
            }
        }
    }

    /**
     * Reads METADATA_KEY_HAS_AUDIO on the IO dispatcher and passes the result to callback on the
     * main thread, or false when anything throws.
     */
    private fun isVideoHaveAudioTrack(path: String?, callback: (Boolean) -> Unit) {
        if (path?.isEmpty() == true) callback.invoke(false)
        var hasAudio = false
        activity?.lifecycleScope?.launch(
            Dispatchers.IO
        ) {
            runCatching {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(
                    path
                )
                val hasAudioStr =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                // Only the exact string "yes" counts as having audio.
                hasAudio = (hasAudioStr != null) && hasAudioStr == "yes"
                withContext(Dispatchers.Main) {
                    callback.invoke(hasAudio)
                }
                runCatching {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        retriever.release()
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    callback.invoke(false)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLastSelected(url:String?){
        runCatching {
            // indexOf yields -1 when the URL is absent; a null url is looked up as "".
            itemSelection=scriptList.map { it.str }.indexOf(url?:"")
            notifyDataSetChanged()
        }
    }
}
