package pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.beldarex.hiderx.R
import com.google.android.material.tabs.TabLayout

class MainPagerBinding private constructor(
    private val rootView: LinearLayout,
    val tabs: TabLayout,
    val viewPager: ViewPager
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): MainPagerBinding {
            val root = inflater.inflate(R.layout.main_pager, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View): MainPagerBinding =
            MainPagerBinding(
                root as LinearLayout,
                root.findViewById(R.id.main_pager_tabs),
                root.findViewById(R.id.main_pager_view_pager)
            )
    }
}
