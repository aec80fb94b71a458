/*
 * Supplies two navigation actions that carry no arguments, each just an action id wrapped in
 * ActionOnlyNavDirections.
 */
package com.torvefen.docskanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class SplitFragmentDirections {
    companion object {
        fun actionSplitFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.a)

        fun actionSplitFragmentToHome(): NavDirections =
            ActionOnlyNavDirections(R.id.v1)
    }
}
