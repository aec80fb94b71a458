/*
 * Bottom sheet that offers download sources for one category, chosen from the fragment's tag by
 * case-insensitive substring: "reel", then "audio", then "photo", otherwise general video sites.
 * The same tag picks both the title and the source list, which are shown in a four-column grid.
 * Tapping a source forwards its URL and the tag to the host RocksDownloaderMainScreen, then closes
 * the sheet.
 */
package com.velvatra.videodownloader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.velvatra.videodownloader.databinding.LayoutDownloadTypeBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DownloadTypeBottomSheet: BottomSheetDialogFragment() {

    /**
     * Inflated lazily from the fragment's layoutInflater on its first use in onCreateView, and
     * kept for the fragment's lifetime.
     */
    val binding by lazy { LayoutDownloadTypeBottomSheetBinding.inflate(layoutInflater) }

    /**
     * Branches are tested in order, so a tag such as "audio_reel" gets the reel list; only the
     * first match counts.
     */
    fun getListOfTypes(from: String): List<DownloadType> {
        return when{
            from.contains("reel", true) -> listOf(
                DownloadType(
                    "Instagram",
                    R.drawable.insta_reel,
                    "https://m.instagram.com/reels/"
                ),
                DownloadType(
                    "fbwatch",
                    R.drawable.fbwatch_img,
                    "https://m.facebook.com/watch"
                )
            )
            from.contains("audio", true) -> listOf(
                DownloadType("Pixabay Music", R.drawable.ic_pixb_music, "https://pixabay.com/music/"),
                DownloadType("Jamendo", R.drawable.ic_jamendo, "https://www.jamendo.com/"),
                DownloadType("Audiio", R.drawable.ic_audiio, "https://audiio.com/"),
                DownloadType("SoundCloud", R.drawable.ic_soundcloud, "https://soundcloud.com/"),
                DownloadType("Bensound", R.drawable.ic_bensound, "https://www.bensound.com/")
            )
            from.contains("photo", true) -> listOf(
                DownloadType("Pinterest", R.drawable.ic_pinterest, "https://www.pinterest.com/"),
                DownloadType("Unsplash", R.drawable.ic_unsplash, "https://unsplash.com/"),
                DownloadType("Pexels", R.drawable.ic_pexels, "https://www.pexels.com/"),
                DownloadType("Flickr", R.drawable.ic_flickr, "https://www.flickr.com/"),
                DownloadType("500px", R.drawable.ic_500px, "https://500px.com/"),
                DownloadType("Foter", R.drawable.ic_foter, "https://foter.com/")
            )
            else -> listOf(
            DownloadType(
                "Instagram",
                R.drawable.instagram_png,
                "https://m.instagram.com"
            ),
            DownloadType(
                "facebook",
                R.drawable.ic_vd_facebook_1,
                "https://m.facebook.com"
            ),
            DownloadType(
                "9gag",
                R.drawable.ic_9gang,
                "https://9gag.com"
            ),
            DownloadType(
                "fbwatch",
                R.drawable.fbwatch_img,
                "https://m.facebook.com/watch"
            ),
            DownloadType(
                "twitter",
                R.drawable.ic_vd_twitter,
                "https://m.twitter.com"
            ),
            DownloadType(
                "reddit",
                R.drawable.ic_redit,
                "https://www.reddit.com"
            ),
            DownloadType(
                "dailymotion",
                R.drawable.dailymotion_img,
                "https://www.dailymotion.com"
            )
        )}
    }

    /**
     * Must keep the same keyword order as getListOfTypes, or a tag matching two keywords would
     * pair one category's title with another's list.
     */
    fun getTitle(from: String): Int {
        return when{
            from.contains("reel", true) -> R.string.quickly_download_reels_you_love
            from.contains("audio", true) -> R.string.download_audio_effortlessly
            from.contains("photo", true) -> R.string.download_photos_in_one_tap
            else -> R.string.fast_and_easy_video_downloads
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.close.setOnClickListener { dismiss() }
        // A null tag becomes "", which matches no keyword and falls through to the general video
        // title and list.
        binding.tvTitle.text = getString(getTitle(tag ?: ""))

        // Four columns, so the seven general video sources fill two rows of four and three.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = DownloadTypeAdapter(getListOfTypes(tag ?: ""), requireActivity()) {
            (activity as? RocksDownloaderMainScreen)?.openWebsiteWithTypeLink(it, tag)
            // The sheet is dismissed even when the host is not RocksDownloaderMainScreen; then the
            // as? cast yields null and no website opens.
            dismiss()
        }

        return binding.root
    }
}
