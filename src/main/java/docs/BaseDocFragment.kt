package docs

import androidx.annotation.LayoutRes
import com.torvefen.docskanner.ui.base.BaseFragment

/**
 * Base of the doc scanner screens that edit a document's pages.
 */
abstract class BaseDocFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
