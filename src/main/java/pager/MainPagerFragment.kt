package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import adapters.PlaceholderPagerAdapter
import com.beldarex.hiderx.R
import listeners.OnUploadClickListener

/**
 * The hidden camera folder's pages: photos, videos and the other files, one
 * PlaceholderFragment each, under tabs.
 */
class MainPagerFragment : Fragment() {
    val binding: MainPagerBinding by lazy { MainPagerBinding.inflate(layoutInflater) }
    private var uploadClickListener: OnUploadClickListener? = null

    fun setUploadClickListener(listener: OnUploadClickListener?) {
        uploadClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = uploadClickListener ?: activity as? OnUploadClickListener ?: object : OnUploadClickListener {}
        binding.viewPager.offscreenPageLimit = PAGE_COUNT
        binding.viewPager.adapter = PlaceholderPagerAdapter(childFragmentManager, PAGE_COUNT, listener)
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.getTabAt(0)?.setText(R.string.photos_tab)
        binding.tabs.getTabAt(1)?.setText(R.string.videos_tab)
        binding.tabs.getTabAt(2)?.setText(R.string.others_tab)
    }

    companion object {
        const val PAGE_COUNT = 3
    }
}
