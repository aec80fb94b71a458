/*
 * Hosts one file-category list in a child container, chosen once from an integer "type" argument.
 * newInstance stores the type in the arguments bundle, onCreate reads it into tabType, and
 * onViewCreated logs an analytics event and swaps the matching child fragment into
 * R.id.fragment_container. Child lists report selection changes back through the
 * ImageParentCallback methods. These forward the changes to the host activity: a MainActivity that
 * is not connected gets selection-mode calls, and otherwise the call goes to the activity if it is
 * a WebShare.
 */
package app.filelist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.media.AnalyticsLogger
import shareit.sharekar.midrop.easyshare.copydata.MainActivity
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.WebShare

class FileTabFragment : Fragment(), ImageParentCallback {
    /**
     * Null when the fragment has no arguments bundle; then onViewCreated matches no branch and the
     * container stays empty.
     */
    private var tabType: Int? = null

    /**
     * Each show*Tab method replaces whatever occupies fragment_container with a fresh list
     * instance. Using childFragmentManager makes this fragment the list's parentFragment, which is
     * how PdfFilesFragment reaches showCount and showEmpty.
     */
    fun showApkTab() {
        val newFragment = ApkListFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    fun showAudioTab() {
        val newFragment = AudioFileInfoFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    fun showDocxTab() {
        val newFragment = DocxFileInfoFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    fun showImageTab() {
        val newFragment = ImageListFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    fun showPdfTab() {
        val newFragment = PdfFilesFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    fun showHistoryTab() {
        val newFragment = TransferHistoryFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    fun showVideoTab() {
        val newFragment = VideoListFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the bundle exists but lacks the key, so such a fragment opens the
        // history tab.
        tabType = arguments?.getInt("type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_file_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mapping: 0 history, 1 video, 2 pdf, 3 docx, 4 image, 5 audio, 6 apk. Any other value,
        // including null, logs nothing and shows nothing. This runs each time the view is created,
        // so a fresh child replaces any child that was already in the container.
        when (tabType) {
            0 -> {
                AnalyticsLogger.logEvent(context, "history_tab", "history_tab")
                showHistoryTab()
            }
            1 -> {
                AnalyticsLogger.logEvent(context, "video_tab", "video_tab")
                showVideoTab()
            }
            2 -> {
                AnalyticsLogger.logEvent(context,"pdf_tab", "pdf_tab")
                showPdfTab()
            }
            3 -> {
                AnalyticsLogger.logEvent(context, "docx_tab", "docx_tab")
                showDocxTab()
            }
            4 -> {
                AnalyticsLogger.logEvent(context, "image_tab", "image_tab")
                showImageTab()
            }
            5 -> {
                AnalyticsLogger.logEvent(context, "audio_tab", "audio_tab")
                showAudioTab()
            }
            6 -> {
                AnalyticsLogger.logEvent(context, "apk_tab", "apk_tab")
                showApkTab()
            }
        }
    }

    // Tells the host activity that nothing is selected any more
    override fun showEmpty() {
        (activity as? MainActivity)?.let {
            // A connected MainActivity skips selection mode and falls through to the WebShare
            // branch below.
            if(!it.isConnected()) {
                it.resetSelectionMode()
                return
            }
        }

        (activity as? WebShare)?.closeMainFragment()

    }

    // Passes the number of selected files to the host activity
    override fun showCount(count: Int) {
        (activity as? MainActivity)?.let {
            // Example: 3 files selected while not connected gives enterSelectionMode(3). When
            // connected, the count goes to setMainFragmentProgress(3) if the host is a WebShare.
            if(!it.isConnected()) {
                it.enterSelectionMode(count)
                return
            }
        }

        (activity as? WebShare)?.setMainFragmentProgress(count)

    }



    companion object Factory{
        /**
         * The type is kept in the arguments bundle rather than a field so the framework restores
         * it when it recreates the fragment.
         */
        fun newInstance(type: Int) = FileTabFragment().also {
            it.arguments = Bundle().apply {
                putInt("type", type)
            }
        }

    }

}
