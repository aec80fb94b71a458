/*
 * Binds hidden audio files and folders to a RecyclerView. When hasAdHeader is true, a native ad
 * row is fixed at adapter position 0, so every data index sits one row later. Construction starts
 * an ad load, and a finished load only rebinds all rows, since the ad row reads the current ad
 * from AdManager when bound. Clicks and long clicks turn the row's adapter position back into a
 * data index, then either pass the list and index to the DialogListener or toggle the item's
 * isSelected flag, depending on whether adCallback reports action mode.
 */
package com.beldarex.hiderx.adapters

import listeners.DialogListener
import listeners.SelectionState
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.AdConfig
import bindings.AudioItemBinding
import bindings.NativeAdItemBinding
import utils.hide
import utils.show
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.loadAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import ads.AdManager
import kotlinx.coroutines.launch

class AdapterForAudios(
    audioList: List<HiddenFiles>,
    private val context: Context,
    val onAudioSelectedListener: DialogListener,
    val adCallback: SelectionState?,
    val hasAdHeader: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * items, audios and setItems all read or replace the same list; none of them notify the
     * adapter, so the caller must trigger the redraw.
     */
    var items: List<HiddenFiles> = audioList

    var audios: List<HiddenFiles>
        get() = items
        set(value) { items = value }

    @JvmName("replaceItems")
    fun setItems(list: List<HiddenFiles>) {
        items = list
    }

    init {
        // Ads load only when the context is an AppCompatActivity; otherwise no ad load starts.
        val activity = context as? AppCompatActivity
        val scope = activity?.lifecycleScope
        if (activity != null && scope != null) {
            loadAd(scope, activity, AdConfig.nativeAdUnitId) { loadedAd ->
                onAdLoaded(activity, loadedAd)
            }
        }
    }

    /**
     * loadedAd is not used here; the ad row fetches the ad from AdManager when rebound.
     */
    private fun onAdLoaded(activity: AppCompatActivity, loadedAd: NativeAd) {
        activity.lifecycleScope.launch {
            notifyDataSetChanged()
        }
    }

    private fun toDataPosition(position: Int): Int {
        // With a header, adapter position 3 maps to data index 2, and the ad row at 0 maps to -1,
        // which callers reject.
        return if (position == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION
        else if (hasAdHeader) position - 1 else position
    }

    fun clearSelection() {
        for (item in items) item.isSelected = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With a header, 5 items give 6 rows, but an empty list gives 0 so no lone ad row shows.
        return if (hasAdHeader) {
            // +1 for inline ad item when we have any data
            if (items.isNotEmpty()) items.size + 1 else 0
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only row 0 with a header gets the ad type; the two constants just need to differ.
        return if (position == 0 && hasAdHeader) AD_VIEW_TYPE else AUDIO_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioViewHolder) {
            holder.bind(position)
        } else if (holder is NativeAdViewHolder) {
            holder.bindItems()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (hasAdHeader) {
            if (viewType == AD_VIEW_TYPE) {
                val adView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ad_item_row , parent, false)
                NativeAdViewHolder(adView)
            } else {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_audios, parent, false)
                AudioViewHolder(itemView)
            }
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_audios, parent, false)
            AudioViewHolder(itemView)
        }
    }

    inner class NativeAdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: NativeAdItemBinding = NativeAdItemBinding.bind(itemView)

        fun bindItems() {
            // Without a loaded ad the row is left as inflated and its indicator is not shown.
            val nativeAd = AdManager.getState().nativeAd ?: return
            val mAdView = binding.adLayout.adHiderx
            HiderUtils.populateAdViewWithIcon(nativeAd, mAdView)
            binding.adIndicator.visibility = View.VISIBLE
        }
    }

    private fun dispatchSelection(list: List<HiddenFiles>, position: Int) {
        onAudioSelectedListener.onSelectionChanged(list, position)
    }

    inner class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: AudioItemBinding = AudioItemBinding.bind(itemView)

        fun bind(position: Int) {
            // Map RV position to data index
            val dataPos = toDataPosition(position)
            // Guards against a stale position after the list shrank.
            if (dataPos >= items.size) return

            val current: HiddenFiles = items[dataPos]
            binding.nameText.text = current.name

            // isFile!! throws if the flag is null; folders show their count instead of a size, and
            // a null count leaves the text empty.
            if (current.isFile!!) {
                binding.sizeText.text = current.size
                binding.imgAudio.show()
                binding.imgFolder.hide()
            } else {
                binding.sizeText.text = current.count?.toString()
                binding.imgAudio.hide()
                binding.imgFolder.show()
            }

            if (current.isSelected) binding.checkIcon.visibility = View.VISIBLE
            else binding.checkIcon.visibility = View.GONE

            // Listeners are re-attached on every bind, so they always see the holder's current
            // position.
            binding.root.setOnClickListener { onItemClick(this, this@AdapterForAudios, it) }
            binding.root.setOnLongClickListener { onItemLongClick(this, this@AdapterForAudios, it) }
        }

        private fun onItemClick(
            holder: AudioViewHolder,
            audios: AdapterForAudios,
            view: View
        ) {
            // The position is read at click time, not taken from bind, because rows may have moved
            // since.
            val position = holder.bindingAdapterPosition
            val dataPos = toDataPosition(position)
            if (position == RecyclerView.NO_POSITION || dataPos < 0 || dataPos >= audios.items.size) return
            // Outside action mode a file click hands the whole list and its index to the listener;
            // in action mode, or without an adCallback, it toggles selection instead. Folder
            // clicks do nothing either way.
            if (audios.adCallback != null && audios.adCallback.isActionMode() != true) {
                if (audios.items[dataPos].isFile == true) audios.dispatchSelection(audios.items, dataPos)
            } else {
                if (audios.items[dataPos].isFile == true) holder.toggleSelection(dataPos)
            }
        }

        private fun onItemLongClick(holder: AudioViewHolder, audios: AdapterForAudios, it: View): Boolean {
            val position = holder.bindingAdapterPosition
            val dataPos = toDataPosition(position)
            // Long press needs a non-null adCallback that reports false for action mode and a file
            // item; it selects the item and enters action mode.
            if (position != RecyclerView.NO_POSITION && dataPos in 0..<audios.items.size &&
                audios.adCallback?.isActionMode() == false &&
                audios.items[dataPos].isFile == true
            ) {
                holder.toggleSelection(dataPos)
                audios.adCallback.setActionMode(true)
                // Returning true consumes the long press so no click follows.
                return true
            }
            return false
        }

        /**
         * Takes a data index, not an adapter position; with a header, index 2 refreshes row 3.
         */
        fun toggleSelection(position: Int) {
            if (position >= 0 && position < items.size) {
                val item = items[position]
                if (item.isSelected) {
                    item.isSelected = false
                    onAudioSelectedListener.onItemDeselected(item)
                } else {
                    item.isSelected = true
                    onAudioSelectedListener.onItemSelected(item)
                }
                if (hasAdHeader) notifyItemChanged(position + 1) else notifyItemChanged(position)
            }
        }
    }

    companion object {
        private const val AD_VIEW_TYPE = 678
        private const val AUDIO_VIEW_TYPE = 789
    }
}
