/*
 * Wraps a split file name in a NavDirections object, and the companion factory returns it typed
 * only as NavDirections.
 */
package com.torvefen.docskanner

import android.os.Bundle
import androidx.navigation.NavDirections

abstract class EnterSplitPatternFragmentDirections {
    data class ActionEnterSplitPatternFragment(
        val splitFileName: String
    ) : NavDirections {
        override val actionId: Int = R.id.b

        /**
         * A new Bundle is built on each read, so a change made to a returned Bundle does not carry
         * over to later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("split_fileName", this@ActionEnterSplitPatternFragment.splitFileName)
            }
    }

    companion object {
        fun actionEnterSplitPattern(splitFileName: String): NavDirections =
            ActionEnterSplitPatternFragment(splitFileName)
    }
}
