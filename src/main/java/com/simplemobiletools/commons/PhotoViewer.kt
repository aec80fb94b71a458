/*
 * Hosts a swipeable full-screen viewer over a list of media paths, with a bottom toolbar and a
 * banner ad slot. The starting page index travels through the fragment arguments: newInstance
 * stores it and onCreate reads it. Once the activity exists, the path list is copied from
 * DataHolderforImageViewer and handed to ViewerPagerAdapter. The toolbar buttons act on whichever
 * page fragment is current. When a page fragment reports a removal through ItemRemovedListener,
 * the shared list is updated in place.
 */
package com.simplemobiletools.commons

import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.filemanager.databinding.ViewPagerLayoutBinding
import com.example.resources.AdSwapController
import com.example.resources.DataHolderforImageViewer
import com.example.resources.EventTracker
import com.example.resources.NativeAdManager
import com.example.resources.withMainContext
import com.next.gen.sdk.loadAdBannerAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.activities.ImageViewer
import kotlinx.coroutines.launch

class PhotoViewer : Fragment() , ItemRemovedListener {

    companion object {
        /**
         * The key "POSITION_EXTRA" must match the one onCreate reads; without it the viewer opens
         * at page 0.
         */
        fun newInstance(position: Int): PhotoViewer {
            val fragment = PhotoViewer()
            val args = Bundle()
            args.putInt("POSITION_EXTRA", position)
            fragment.arguments = args
            return fragment
        }
    }

    private var mediaPaths: ArrayList<String>? = null
    private var pagerAdapter: ViewerPagerAdapter? = null
    private var position = 0
    private var viewBinding: ViewPagerLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding: ViewPagerLayoutBinding get() = viewBinding!!
    private var adController: AdSwapController? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs in a coroutine, so the pager is filled and positioned after this method returns.
        // That happens after onViewCreated has already wired the other buttons.
        lifecycleScope.launch {
            mediaPaths = ArrayList()
            withMainContext {
                // The list is copied into a fresh ArrayList, so removals in onItemRemoved do not
                // touch the holder's list until setList writes it back.
                DataHolderforImageViewer.getList()?.let { mediaPaths?.addAll(it) }
            }
            // If the fragment is detached and activity is null, pagerAdapter stays null and the
            // pager is shown with no adapter.
            pagerAdapter = activity?.supportFragmentManager?.let {
                ViewerPagerAdapter(
                    it,
                    mediaPaths, this@PhotoViewer
                )
            }
            binding.pager.adapter = pagerAdapter
            // Selects the page index taken from the arguments, so the pager opens on the item the
            // caller picked.
            binding.pager.currentItem = position
            binding.linearLayout3.setOnClickListener {
                try {
                    activity?.let { act->
                        val imagePath = mediaPaths?.get(binding.pager.currentItem)?:""
                        with(ThemeUtils) { act.goToTextRecAppWithImage(imagePath) }
                    }

                    EventTracker.getInstance(requireActivity())
                        .logEvent("photo_viewer_event", mapOf("action" to "text_recognizer"))
                } catch (e: Throwable) {

            }

            }

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null && args.containsKey("POSITION_EXTRA")) {
            position = args.getInt("POSITION_EXTRA")


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ViewPagerLayoutBinding.inflateWithParent(inflater, container, false)


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBannerAd()

        binding.linearLayout5.setOnClickListener { onEditClick(it) }
        binding.linearLayout1.setOnClickListener { onRotateClick(it) }
        binding.linearLayout2.setOnClickListener { onSetAsClick(it) }
        binding.linearLayout4.setOnClickListener { onShareClick(it) }
    }

    /**
     * Two ad routes share the same frame. With NativeAdManager enabled, an AdSwapController draws
     * into it and is kept in adController. Otherwise a plain banner is loaded and its callback
     * shows or hides the frame.
     */
    private fun loadBannerAd() {
        if (AppUtils.isAdFree())
            return

        lifecycleScope.launch {
            viewBinding?.frame?.let { frame ->
                if (NativeAdManager.getInstance().isEnabled){
                    frame.visibility = View.VISIBLE
                    val controller = AdSwapController(
                        activity = requireActivity(),
                        adSize = 43
                    )
                    controller.showIn(frame)
                    adController = controller
                }else {
                    var bannerView: BannerAdView? = null
                    val adId = AdConfig.getBannerAdId()
                    activity?.let {
                        // A missing banner id falls back to an empty string, and 43 is passed as
                        // the size. A non-null result makes the frame visible; null hides it.
                        bannerView = loadAdBannerAd(it, adId ?: "", 43) { result ->
                            viewBinding?.frame?.visibility = if (result != null) View.VISIBLE else View.GONE
                        }
                    }
                    // Clearing the frame first keeps one banner in the slot when the view is
                    // rebuilt.
                    frame.removeAllViews()
                    frame.addView(bannerView)
                }
            }
        }


    }

    private fun onEditClick(view: View) {
        try {
            // Asks the adapter for the fragment at the current page and casts it to
            // ViewPagerFragment. A different type throws ClassCastException, which the catch
            // discards.
            val fragment: com.simplemobiletools.commons.ViewPagerFragment? =
                binding.pager.adapter?.instantiateItem(binding.pager, binding.pager.currentItem) as com.simplemobiletools.commons.ViewPagerFragment?
            fragment?.shareCurrentFile()
        } catch (e: Exception) {

        }
    }

    private fun onRotateClick(view: View) {
        try {
            val fragment: com.simplemobiletools.commons.ViewPagerFragment? =
                binding.pager.adapter?.instantiateItem(binding.pager, binding.pager.currentItem) as com.simplemobiletools.commons.ViewPagerFragment?
            fragment?.showMoveToTrashDialog()
        } catch (e: Exception) {

        }
    }

    private fun onSetAsClick(view: View) {
        try {
            val fragment: com.simplemobiletools.commons.ViewPagerFragment? =
                binding.pager.adapter?.instantiateItem(binding.pager, binding.pager.currentItem) as com.simplemobiletools.commons.ViewPagerFragment?
            fragment?.showPropertiesDialog()
        } catch (e: Exception) {

        }
    }

    private fun onShareClick(view: View) {
        try {
            val fragment: com.simplemobiletools.commons.ViewPagerFragment? =
                binding.pager.adapter?.instantiateItem(binding.pager, binding.pager.currentItem) as com.simplemobiletools.commons.ViewPagerFragment?
            fragment?.showRenameDialog()
        } catch (e: Exception) {

        }
    }

    override fun onItemRemoved(fileDataClass: String, pos: Int) {
        try {
            mediaPaths?.apply {
                // Removes the first entry equal to the given path; pos is not used to pick the
                // entry.
                this.remove(fileDataClass)
                pagerAdapter?.updateList(this)
                // Writes the shortened list back to the holder so it stays in step with the pager.
                DataHolderforImageViewer.setList(this)
                pagerAdapter?.notifyDataSetChanged()
                binding.pager?.invalidate()
                // With no paths left, the host is cast to ImageViewer and sent back. Any failure
                // here, including the cast or a null binding, is caught below.
                if (this.size == 0) {
                    (activity as ImageViewer?)?.onBackPressed()
                }
            }

        } catch (_: Throwable) {

        }
    }

}
