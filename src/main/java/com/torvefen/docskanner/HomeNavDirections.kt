/*
 * Builds navigation actions for the home and settings destinations that carry no arguments, only
 * an action id.
 */
package com.torvefen.docskanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal abstract class HomeNavDirections {
    companion object {
        fun actionToHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_home)
        }

        fun actionToSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_settings)
        }
    }
}
