/*
 * Shows one tutorial page using one of two bindings, chosen by layoutMode. A value of 0 picks the
 * full layout, and any other value, null included, picks the compact one. newInstance sets
 * layoutMode before the view exists, because onCreateView, onViewCreated and
 * onConfigurationChanged all branch on it. Each binding is inflated lazily on first access, so
 * only the selected one is built. The orientation helpers adjust margins on that binding when the
 * view is created and again on each configuration change the fragment receives.
 */
package app.filter

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.example.common_player.R
import player.databinding.CompactLayoutBinding
import player.databinding.FullLayoutBinding

class CompactTutorialFragment : Fragment() {
    /**
     * Set here only by newInstance. TutorialPagerAdapter passes the page position, so page 0 gets
     * the full layout and page 1 the compact one.
     */
    var layoutMode: Int? = 0
    /**
     * Each lazy delegate builds its binding once per fragment instance, so the margin helpers
     * called later from onConfigurationChanged reach the same views that onCreateView returned.
     */
    private val fullBinding by lazy { inflateFullBinding(this) }
    private val compactBinding by lazy { inflateCompactBinding(this) }

    private fun inflateCompactBinding(fragment: CompactTutorialFragment): CompactLayoutBinding {
        val binding = CompactLayoutBinding.inflate(fragment.layoutInflater)
        return binding
    }

    private fun inflateFullBinding(fragment: CompactTutorialFragment): FullLayoutBinding {
        val binding = FullLayoutBinding.inflate(fragment.layoutInflater)
        return binding
    }

    /**
     * For landscape this widens the side margins to 150 and drops the bottom margin to 0. The
     * values go straight into setMarginStart/End and bottomMargin with no conversion, so they are
     * pixels.
     */
    private fun applyFullLandscape() {
        val params1 = fullBinding.leftContent.layoutParams as? ConstraintLayout.LayoutParams
        params1?.setMarginStart(150)
        // Assigning layoutParams back, rather than only changing the object, makes the view
        // request a new layout so the new margin is shown.
        fullBinding.leftContent.layoutParams = params1

        val params2 = fullBinding.rightContent.layoutParams as? ConstraintLayout.LayoutParams
        params2?.setMarginEnd(150)
        fullBinding.rightContent.layoutParams = params2

        val params = fullBinding.bottomContent.layoutParams as? ConstraintLayout.LayoutParams
        params?.bottomMargin = 0
        fullBinding.bottomContent.layoutParams = params
    }

    /**
     * Uses the same side margins as the full landscape variant. The compact binding has no
     * bottomContent margin to set here.
     */
    private fun applyCompactLandscape() {
        val params1 = compactBinding.leftContent.layoutParams as? ConstraintLayout.LayoutParams
        params1?.setMarginStart(150)
        compactBinding.leftContent.layoutParams = params1

        val params = compactBinding.rightContent.layoutParams as? ConstraintLayout.LayoutParams
        params?.setMarginEnd(150)
        compactBinding.rightContent.layoutParams = params
    }

    /**
     * This is the portrait counterpart, with 32 px side margins and an 80 px bottom margin.
     * Rotating back from landscape restores these values instead of keeping 150 and 0.
     */
    private fun applyFullPortrait() {
        val params1 = fullBinding.leftContent.layoutParams as? ConstraintLayout.LayoutParams
        params1?.setMarginStart(32)
        fullBinding.leftContent.layoutParams = params1

        val params2 = fullBinding.rightContent.layoutParams as? ConstraintLayout.LayoutParams
        params2?.setMarginEnd(32)
        fullBinding.rightContent.layoutParams = params2

        val params = fullBinding.bottomContent.layoutParams as? ConstraintLayout.LayoutParams
        params?.bottomMargin = 80
        fullBinding.bottomContent.layoutParams = params
    }

    private fun applyCompactPortrait() {
        val params1 = compactBinding.leftContent.layoutParams as? ConstraintLayout.LayoutParams
        params1?.setMarginStart(32)
        compactBinding.leftContent.layoutParams = params1

        val params = compactBinding.rightContent.layoutParams as? ConstraintLayout.LayoutParams
        params?.setMarginEnd(32)
        compactBinding.rightContent.layoutParams = params
    }

    /**
     * Reapplies the margins for the new orientation to the binding that layoutMode selects. The
     * same check as in onCreateView keeps the other binding from being inflated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (layoutMode == 0) applyFullLandscape()
            else applyCompactLandscape()
        } else {
            if (layoutMode == 0) applyFullPortrait()
            else applyCompactPortrait()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Log.d("tutorial_tag", "onCreateView: ")
        // Margins are set before the root is returned, so the first layout pass already uses the
        // values for the current orientation. For example, layoutMode 1 in portrait runs
        // applyCompactPortrait and returns compactBinding.root.
        val orientation = resources.configuration.orientation
        return if (layoutMode == 0) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyFullLandscape()
            } else {
                applyFullPortrait()
            }
            fullBinding.root
        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyCompactLandscape()
            } else {
                applyCompactPortrait()
            }
            compactBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The images go to the binding that layoutMode selects, the one onCreateView returned.
        if (layoutMode == 0) {
            fullBinding.firstImage.setImageResource(R.drawable.tutorial_image_first)
            fullBinding.secondImage.setImageResource(R.drawable.tutorial_image_second)
        } else {
            compactBinding.firstImage.setImageResource(R.drawable.tutorial_image_first)
            compactBinding.secondImage.setImageResource(R.drawable.tutorial_image_second)
        }
    }

    companion object {
        /**
         * The mode is stored before any lifecycle callback runs, since every callback here reads
         * layoutMode.
         */
        fun newInstance(mode: Int): Fragment {
            val fragment = CompactTutorialFragment()
            fragment.layoutMode = mode
            return fragment
        }
    }
}
