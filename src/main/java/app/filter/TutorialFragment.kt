/*
 * Hosts a two-page ViewPager tutorial and reports closing through the onTutorialClosed callback,
 * always passing the closeOnNext flag given to newInstance. The skip view, the title view acting
 * as a next/done button, and closeTutorial are the ways out. onViewCreated sets the title's top
 * margin by orientation and the background by darkTheme, then wires the page listener, adapter,
 * indicator and click handlers. onConfigurationChanged repeats only the margin step. The title
 * text and skip-view visibility follow the selected page through the listener.
 */
package app.filter

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util.DpUtils
import com.example.common_player.R as PlayerR
import com.ixrovel.themelibrary.R
import player.databinding.PagerLayoutBinding

class TutorialFragment : Fragment() {

    /**
     * Because the call is null-safe, every close path does nothing while no callback is set.
     */
    private var onTutorialClosed: ((Boolean) -> Unit)? = null
    private var darkTheme: Boolean = false
    private var closeOnNext: Boolean = false
    private var binding: PagerLayoutBinding? = null

    private fun onSkipClicked(it: View?) {
        onTutorialClosed?.invoke(closeOnNext)
    }

    private fun onNextClicked(it: View?) {
        val currentPage = binding?.viewPager?.currentItem
        // Closes when the pager is on page 1, or when the title already reads done. The listener
        // never resets that text, so swiping back to page 0 after visiting page 1 still makes a
        // tap close. Before page 1 has been seen, a tap on page 0 moves to page 1. currentPage is
        // null when binding is null, and then the first test fails.
        if (currentPage == 1 || binding?.titleView?.text == getString(R.string.done)) {
            onTutorialClosed?.invoke(closeOnNext)
        } else {
            binding?.viewPager?.currentItem = 1
        }
    }

    fun closeTutorial() {
        onTutorialClosed?.invoke(closeOnNext)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The title's top margin is 245 in landscape and 356 in portrait, passed through
        // DpUtils.toPx before use. This mirrors the same step in onViewCreated.
        val marginTop = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 245 else 356
        val params = binding?.titleView?.layoutParams as? ConstraintLayout.LayoutParams
        params?.topMargin = DpUtils.toPx(context, marginTop)
        binding?.titleView?.layoutParams = params
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is kept in a field because the click handlers, the page listener and
        // onConfigurationChanged all read it after onCreateView.
        binding = PagerLayoutBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception from any setup step is logged under tutorial_tag, and the steps after the
        // failing one are skipped.
        try {
            val orientation = resources.configuration.orientation
            val marginTop = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 245 else 356
            val params = binding?.titleView?.layoutParams as? ConstraintLayout.LayoutParams
            params?.topMargin = DpUtils.toPx(context, marginTop)
            binding?.titleView?.layoutParams = params

            if (darkTheme) {
                binding?.container?.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        PlayerR.color.tutorial_background_dark,
                        null
                    )
                )
            } else {
                binding?.container?.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        PlayerR.color.tutorial_background_light,
                        null
                    )
                )
            }

            binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // This flag lives in the listener object, so it records whether page 1 was ever
                // selected for as long as this listener stays attached.
                var pageOneSelected = false
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        binding?.titleView?.text = getString(R.string.done)
                        binding?.countView?.visibility = View.GONE
                        pageOneSelected = true
                    } else {
                        // Once the last page was reached the skip view stays hidden.
                        if (!pageOneSelected) {
                            binding?.countView?.visibility = View.VISIBLE
                        } else {
                            binding?.countView?.visibility = View.GONE
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            // Pages are created through childFragmentManager, so each CompactTutorialFragment is
            // nested inside this fragment.
            binding?.viewPager?.adapter = TutorialPagerAdapter(childFragmentManager)
            binding?.indicator?.setViewPager(binding?.viewPager)
            binding?.countView?.setOnClickListener(::onSkipClicked)
            binding?.titleView?.setOnClickListener(::onNextClicked)
        } catch (e: Exception) {
            Log.d("tutorial_tag", "onViewCreated: $e")
        }
    }

    companion object {
        /**
         * All three values are stored on the instance before it is attached, since onViewCreated
         * and the click handlers read them.
         */
        fun newInstance(
            onTutorialClosed: (Boolean) -> Unit, darkTheme: Boolean,
            closeOnNext: Boolean,
        ): TutorialFragment {
            val fragment = TutorialFragment()
            fragment.onTutorialClosed = onTutorialClosed
            fragment.darkTheme = darkTheme
            fragment.closeOnNext = closeOnNext
            return fragment
        }
    }
}
